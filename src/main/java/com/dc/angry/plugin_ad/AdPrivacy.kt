/*
 * Decides, once per process, whether ads may be personalized. It finds the user's region by IP
 * through the gateway, applies stored adult and personalization overrides, runs the UMP consent
 * form for EEA countries or its own consent dialog for listed regions, and passes the resulting
 * consent to the Adjust and Firebase services. initPrivacy stores the caller's overrides, starts
 * the pipeline on the first call, and queues later callers until InitAwait caches the status and
 * completes the waiters. Consent listeners get a reselector callback and the personalization flag
 * whenever a status carries a reselector, and again when a later reselection patches cachedStatus.
 * Failed steps fall back to cached or default statuses, so the callers of initPrivacy get a
 * result, and the failures are reported through AdEventDelegate.
 */
package com.dc.angry.plugin_ad

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSON
import com.dc.angry.abstraction.InjectSer
import com.dc.angry.abstraction.InjectUtil
import com.dc.angry.abstraction.impl.log.operator.AdEventDelegate
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.external.IGatewayService
import com.dc.angry.api.service.internal.IAdjustInnerService
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.api.service.internal.IFirebaseInnerService
import com.dc.angry.api.service.internal.IGatewayInnerService
import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.common.DateUtil
import com.dc.angry.utils.common.SPUtils
import com.dc.angry.utils.log.Agl
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("UNCHECKED_CAST")
internal object AdPrivacy {
    @InjectSer(IDeviceService::class)
    lateinit var deviceService: IDeviceService
    @InjectSer(IAndroidService::class)
    lateinit var androidService: IAndroidService
    @InjectSer(IGatewayService::class)
    lateinit var gatewayService: IGatewayService
    @InjectSer(IGatewayInnerService::class)
    lateinit var gatewayInnerService: IGatewayInnerService
    /**
     * The Adjust and Firebase services are optional; when injection leaves them null,
     * updateThirdConsent skips them through safe calls.
     */
    @InjectSer(IAdjustInnerService::class)
    var adjustInnerService: IAdjustInnerService? = null
    @InjectSer(IFirebaseInnerService::class)
    var firebaseInnerService: IFirebaseInnerService? = null

    init {
        InjectUtil.inject(this)
    }

    /**
     * The last successful IP lookup is kept so that onIpRegionQueryError can fall back to it when
     * the gateway query fails.
     */
    private const val IP_KEY = "KEY_AD_IP"
    private const val IP_COUNTRY_CODE_KEY = "KEY_AD_IP_COUNTRY_CODE"
    private const val IP_PROVINCE_CODE_KEY = "KEY_AD_IP_PROVINCE_CODE"

    /**
     * The two override keys hold the last non-null isAdult and isPersonalized passed to
     * initPrivacy. PERSONALIZED_KEY and its time key hold the user's answer from ConsentDialog.
     */
    private const val ADULT_OVERRIDE_KEY = "KEY_AD_ADULT_OVERRIDE"
    private const val PERSONALIZED_KEY = "KEY_AD_PERSONALIZED"
    private const val PERSONALIZED_TIME_KEY = "KEY_AD_PERSONALIZED_TIME_MS"
    private const val PERSONALIZED_OVERRIDE_KEY = "KEY_AD_PERSONALIZED_OVERRIDE"

    /**
     * Holds the init result, which reselection callbacks on other threads later patch; it is
     * volatile so those writes reach listeners and later initPrivacy calls.
     */
    @Volatile
    private var cachedStatus: AdPrivacyStatus? = null

    /**
     * Set by the first initPrivacy call and never cleared, so the pipeline runs at most once per
     * process. Later callers either read cachedStatus or queue in initWaiters, which is guarded by
     * synchronizing on the list itself.
     */
    private val initStarted = AtomicBoolean(false)
    private val initWaiters = mutableListOf<IAwait<AdPrivacyStatus>>()

    private val counters = AdPrivacyCount()

    // 首次使用时用当前 Activity 创建
    private val consentHelper by lazy(ConsentHelperLazy)

    /**
     * Supplies the lazy initializer as a function object; lazy is synchronized by default, so
     * concurrent first accesses create the manager only once.
     */
    private object ConsentHelperLazy : () -> ConsentManager {
        override fun invoke(): ConsentManager {
            val activity = androidService.activity
            return ConsentManager.getOrCreate(activity)
        }
    }

    /**
     * Each listener receives a reselector that reopens a consent choice, plus the current
     * personalization flag. The list is guarded by synchronizing on itself, and listeners are
     * invoked while that lock is held.
     */
    private val consentListeners = mutableListOf<(() -> Unit, Boolean) -> Unit>()
    /**
     * 查询 IP 地区后，依次应用本地覆盖值、UMP 同意流程与个性化选择
     */
    private fun buildInitTask(): ITask<AdPrivacyStatus> {
        // Each hookMap step lets the chain continue only when it calls await.onSuccess.
        // maybeShowPrivacyForm and resolveStatus may do that later from UI callbacks, so the chain
        // stays pending until the user answers.
        return Tasker.from(buildQueryIpTask())
            .map { status -> updateConsentBeforeInit(status) }
            .hookMap { status, await: IAwait<AdPrivacyStatus> -> applyOverrides(status, await) }
            .hookMap { status, await: IAwait<AdPrivacyStatus> -> maybeShowPrivacyForm(status, await) }
            .hookMap { status, await: IAwait<AdPrivacyStatus> -> resolveStatus(status, await) }
            .toTask()
    }
    /**
     * Used on the Chinese mainland path. The default status passes through none of the IP,
     * override or consent steps.
     */
    private fun createDefaultStatusTask(): ITask<AdPrivacyStatus> {
        return Tasker.just(AdPrivacyStatus()).toTask()
    }
    private fun buildQueryIpTask(): ITask<AdPrivacyStatus> {
        // Starting from an empty task makes the request happen inside the chain. Request failures
        // and parse failures both reach retryWhen, and anything that still fails becomes a success
        // holding the last stored region, via onIpRegionQueryError.
        return Tasker.empty<Unit>().taskMap(::requestIpRegion)
            .map(::parseIpRegion)
            .retryWhen { e, count -> retryIpRegionQuery(e, count) }
            .doOnError(::onIpRegionQueryError)
            .toTask()
    }
    /**
     * Only a known, non-EEA country marks GDPR as not applying at this point. A null country
     * leaves third-party consent untouched.
     */
    private fun updateConsentBeforeInit(status: AdPrivacyStatus): AdPrivacyStatus {
        // 非 UMP 强制地区，按 GDPR 不适用处理
        if (status.country != null && eeaCountries[status.country] != true) {
            updateThirdConsent(androidService.activity, 0)
        }
        return status
    }
    /**
     * gdprApplies defaults to the stored TCF value, and callers pass 0 to force the not-applicable
     * branch. Example: with gdprApplies 1, purpose consent present but no vendor consent,
     * isPersonalized is false, so Adjust gets DMA with both flags false while Firebase can still
     * get legitimate interest from basic consent.
     */
    private fun updateThirdConsent(context: Context, gdprApplies: Int? = TcfConsentReader.getGdprApplies(context)) {
        Agl.d("AdPrivacy.updateThirdConsent: gdprApplies = $gdprApplies")
        when {
            // GDPR 适用，根据用户授权情况决定是否允许个性化广告
            gdprApplies == 1 -> {
                val isPersonalized = TcfConsentReader.hasPersonalizedConsent(context)
                    && TcfConsentReader.hasVendorConsent(context)
                val isLegitimateInterest = TcfConsentReader.hasBasicConsent(context)
                adjustInnerService?.setGoogleDma(true, isPersonalized, isPersonalized)
                firebaseInnerService?.setConsent(isPersonalized, isLegitimateInterest)
            }
            // GDPR 不适用，跳过同意决策
            gdprApplies == 0 -> {
                adjustInnerService?.setGoogleDma(false, true, true)
                firebaseInnerService?.setConsent(true, true)
            }
            // 未知状态
            else -> {
                // Any other value, null included, leaves Adjust and Firebase unchanged.
                Agl.e("AdPrivacy.updateThirdConsent: Unknown gdprApplies status: $gdprApplies")
            }
        }
    }
    private fun requestIpRegion(unit: Unit?): ITask<IBaseGatewayService.GatewayRespondInfo> {
        return gatewayService.distribute(
            IBaseGatewayService.GatewayRequestInfo().also {
                // The service path depends on whether an authorization token is present; both
                // variants call the same FindProvince endpoint.
                it.servicePath = if (gatewayInnerService.authorizationToken.isBlank()) "ip-search" else "ip_search"
                it.httpPath = "ipSearch/FindProvince"
            }
        )
    }
    private fun parseIpRegion(info: IBaseGatewayService.GatewayRespondInfo): AdPrivacyStatus {
        // The body must contain data.ip_info. If either object is missing, the chained
        // getJSONObject call throws, and the error goes to retryWhen like a failed request.
        val data = JSON.parseObject(info.body).getJSONObject("data").getJSONObject("ip_info")
        // Each field is persisted as soon as it is read, so a later failed lookup can reuse it.
        val ip = data.getString("ip").also {
            SPUtils.getInstance().put(IP_KEY, it)
        }
        val countryCode = data.getString("country_code").also {
            SPUtils.getInstance().put(IP_COUNTRY_CODE_KEY, it)
        }
        val provinceCode = data.getString("province_code").also {
            SPUtils.getInstance().put(IP_PROVINCE_CODE_KEY, it)
        }
        return AdPrivacyStatus(
            ipAddress = ip,
            country = countryCode,
            province = provinceCode,
        ).also { Agl.d("AdPrivacy.queryIpRegion: onSuccess, status = $it") }
    }
    /**
     * Returns success only while count is zero or below and rethrows e otherwise, so the count
     * that Tasker passes decides how many extra attempts are made.
     */
    private fun retryIpRegionQuery(e: Throwable, count: Int): ITask<Unit> {
        Agl.e("AdPrivacy.queryIpRegion: retryWhen, e = ${e.message}, count = $count")
        return if (count <= 0) Tasker.success(Unit)
        else Tasker.error(e)
    }
    /**
     * The error counter is shared across calls, and reporting only when isPowerOfThree(count)
     * holds thins out repeated events. Values that were never stored come back as null, which the
     * later steps treat as an unknown region.
     */
    private fun onIpRegionQueryError(e: Throwable): ITask<AdPrivacyStatus> {
        val count = counters.queryIPCount.incrementAndGet()
        if (isPowerOfThree(count))
            AdEventDelegate.logAdConsentSelectError("queryIpRegion", count, exception = e)
        val status = AdPrivacyStatus(
            ipAddress = SPUtils.getInstance().getString(IP_KEY, null),
            country = SPUtils.getInstance().getString(IP_COUNTRY_CODE_KEY, null),
            province = SPUtils.getInstance().getString(IP_PROVINCE_CODE_KEY, null),
        )
        Agl.e("AdPrivacy.queryIpRegion: doOnError, status = $status")
        return Tasker.success(status)
    }

    /**
     * Does nothing unless the status carries a reselector, so statuses without one never reach
     * listeners. A null personalization flag is reported as false.
     */
    private fun notifyConsentListeners(status: AdPrivacyStatus?) {
        val consentReselector = status?.consentReselector ?: return
        synchronized(consentListeners) {
            consentListeners.forEach {
                it(consentReselector, status.isPersonalized ?: false)
            }
        }
    }

    /**
     * initPrivacy writes the caller's non-null arguments before this chain starts, so the current
     * call's values are already included. contains is checked separately so that a stored false
     * still overrides, while an absent key keeps the value from the IP step.
     */
    private fun applyOverrides(status: AdPrivacyStatus, await: IAwait<AdPrivacyStatus>) {
        val hasAdultOverride = SPUtils.getInstance().contains(ADULT_OVERRIDE_KEY)
        val hasPersonalizedOverride = SPUtils.getInstance().contains(PERSONALIZED_OVERRIDE_KEY)
        val adultOverride = SPUtils.getInstance().getBoolean(ADULT_OVERRIDE_KEY, false)
        val personalizedOverride = SPUtils.getInstance().getBoolean(PERSONALIZED_OVERRIDE_KEY, false)
        val updated = status.copy(
            isAdult = if (hasAdultOverride) adultOverride else status.isAdult,
            isPersonalized = if (hasPersonalizedOverride) personalizedOverride else status.isPersonalized,
        )
        await.onSuccess(updated)
    }

    /**
     * A personalization value that is already set, for example by an override, skips the UMP form
     * even for an EEA country.
     */
    private fun maybeShowPrivacyForm(status: AdPrivacyStatus, await: IAwait<AdPrivacyStatus>) {
        when {
            // 已有个性化选择，无需询问
            status.isPersonalized != null -> {
                await.onSuccess(status)
            }
            // IP 定位失败，保持原状态
            status.country == null -> {
                await.onSuccess(status)
            }
            // 非 EEA 地区，保持原状态
            eeaCountries[status.country] != true -> {
                await.onSuccess(status)
            }
            // EEA 地区：尝试走 UMP 同意流程
            else -> {
                // The shower becomes the status reselector only if UMP reports that privacy
                // options are required; see onConsentFormResult.
                val reselector = PrivacyOptionsFormShower(status)
                // UMP calls are made on the UI thread, and the await is completed later from the
                // gathering callback.
                androidService.activity.runOnUiThread {
                    showConsentForm(reselector, status, await)
                }
            }
        }
    }
    /**
     * Hands the await to the completion listener, so the init chain stays pending until consent
     * gathering finishes or fails.
     */
    private fun showConsentForm(
        showPrivacyOptionsForm: () -> Unit,
        status: AdPrivacyStatus,
        await: IAwait<AdPrivacyStatus>,
    ) {
        consentHelper.requestConsentUpdate(
            androidService.activity,
            ConsentManager.OnConsentGatheringCompleteListener { error ->
                onConsentFormResult(showPrivacyOptionsForm, status, await, error)
            },
        )
    }
    private fun onConsentFormResult(
        showPrivacyOptionsForm: () -> Unit,
        status: AdPrivacyStatus,
        await: IAwait<AdPrivacyStatus>,
        error: FormError?,
    ) {
        // A form error is only counted and reported. The result is still read from the stored TCF
        // data, so a failed form yields whatever consent was stored before, and isPersonalized
        // requires full TCF consent.
        var isPersonalized: Boolean
        var reselectConsent: (() -> Unit)?
        if (error != null) {
            Agl.e("AdPrivacy.gatherConsent error = ${error.errorCode} (${error.message})")
            val count = counters.showCMPCount.incrementAndGet()
            if (isPowerOfThree(count)) {
                AdEventDelegate.logAdConsentSelectError("gatherConsent", count, error.errorCode, error.message)
            }
        }
        updateThirdConsent(androidService.activity)
        isPersonalized = TcfConsentReader.hasFullConsent(androidService.activity)
        // When no privacy options entry point is required, the status keeps its existing
        // reselector, which may be null, and then listeners are never notified for it. Otherwise
        // listeners get the UMP options form.
        reselectConsent = if (!consentHelper.isPrivacyOptionsRequired())
            status.consentReselector
        else
            showPrivacyOptionsForm
        await.onSuccess(
            status.copy(
                isPersonalized = isPersonalized,
                consentReselector = reselectConsent,
            )
        )
        // Records the TC string from this first pass; the reselect path logs it under
        // tcStringReselect instead.
        AdEventDelegate.logAdPrivacyStatus(
            eventTime = DateUtil.getISO8601Timestamp(Date()),
            ip = status.ipAddress,
            countryCode = status.country,
            provinceCode = status.province,
            tcStringSelect = TcfConsentReader.getTcString(androidService.activity),
        )
    }

    /**
     * Reselector for EEA users. It reopens the UMP privacy options form, and on dismissal it
     * recomputes full consent into cachedStatus and notifies listeners; the captured init-time
     * status only supplies the region fields it logs.
     */
    private class PrivacyOptionsFormShower(val status: AdPrivacyStatus) : () -> Unit {
        override fun invoke() {
            androidService.activity.runOnUiThread {
                consentHelper.showPrivacyOptionsForm(
                    androidService.activity,
                    ConsentForm.OnConsentFormDismissedListener { formError ->
                        if (formError != null) {
                            Agl.e("AdPrivacy.showPrivacyOptionsForm error = ${formError.errorCode} (${formError.message})")
                            val count = counters.showCMPCount.incrementAndGet()
                            if (isPowerOfThree(count)) {
                                AdEventDelegate.logAdConsentSelectError(
                                    "showPrivacyOptionsForm", count, formError.errorCode, formError.message
                                )
                            }
                        }
                        updateThirdConsent(androidService.activity)
                        // If no init result is cached yet, this leaves cachedStatus null, and
                        // listeners get no update.
                        cachedStatus = cachedStatus?.copy(
                            isPersonalized = TcfConsentReader.hasFullConsent(androidService.activity)
                        )
                        notifyConsentListeners(cachedStatus)

                        AdEventDelegate.logAdPrivacyStatus(
                            eventTime = DateUtil.getISO8601Timestamp(Date()),
                            ip = status.ipAddress,
                            countryCode = status.country,
                            provinceCode = status.province,
                            tcStringReselect = TcfConsentReader.getTcString(androidService.activity),
                        )
                    }
                )
            }
        }
    }
    /**
     * Handles the first answer for resolveStatus. It stores the choice with its timestamp, so
     * later runs take the stored-choice branch, then completes the pending init await with the
     * reselect callback attached. A dialog error fails the await, which initPrivacy turns into its
     * fallback status.
     */
    private fun reselectConsent(await: IAwait<AdPrivacyStatus>, status: AdPrivacyStatus, reselect: () -> Unit) {
        ConsentDialog.showConsentTask(context = androidService.activity).await(
            object : Tasker.StubAwait<Boolean>() {
                override fun onSuccess(isPersonalized: Boolean) {
                    SPUtils.getInstance().put(PERSONALIZED_KEY, isPersonalized)
                    SPUtils.getInstance().put(PERSONALIZED_TIME_KEY, System.currentTimeMillis())
                    await.onSuccess(
                        status.copy(
                            isPersonalized = isPersonalized,
                            consentReselector = reselect,
                        )
                    )
                    AdEventDelegate.logAdPrivacyStatus(
                        eventTime = DateUtil.getISO8601Timestamp(Date()),
                        ip = status.ipAddress,
                        countryCode = status.country,
                        provinceCode = status.province,
                        isPersonalizedSelect = isPersonalized,
                    )
                }

                override fun onError(e: Throwable) {
                    await.onError(e)
                }
            }
        )
    }
    private fun resolveStatus(status: AdPrivacyStatus, await: IAwait<AdPrivacyStatus>) {
        // Default reselector when UMP supplied none. It reopens ConsentDialog later and writes the
        // answer into cachedStatus rather than into this chain, so it works after init has
        // completed; dialog errors are only printed.
        val reselect: () -> Unit = status.consentReselector ?: {
            androidService.activity.runOnUiThread {
                ConsentDialog.showConsentTask(context = androidService.activity).await(
                    object : Tasker.StubAwait<Boolean>() {
                        override fun onSuccess(isPersonalized: Boolean) {
                            SPUtils.getInstance().put(PERSONALIZED_KEY, isPersonalized)
                            SPUtils.getInstance().put(PERSONALIZED_TIME_KEY, System.currentTimeMillis())
                            val newStatus = cachedStatus?.copy(isPersonalized = isPersonalized)
                            cachedStatus = newStatus
                            notifyConsentListeners(cachedStatus)
                            AdEventDelegate.logAdPrivacyStatus(
                                eventTime = DateUtil.getISO8601Timestamp(Date()),
                                ip = status.ipAddress,
                                countryCode = status.country,
                                provinceCode = status.province,
                                isPersonalizedReselect = isPersonalized,
                            )
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                )
            }
        }
        when {
            // 已在上游确定个性化字段值，直接返回
            status.isPersonalized != null -> {
                await.onSuccess(status)
            }
            // 非成年用户不展示个性化广告
            status.isAdult != true -> {
                // A null isAdult counts as not adult, so an unknown age yields false with no
                // reselector, and listeners are never notified.
                await.onSuccess(status.copy(isPersonalized = false))
            }
            // 已缓存个性化选择，直接返回
            SPUtils.getInstance().contains(PERSONALIZED_KEY) -> {
                val isPersonalized = SPUtils.getInstance().getBoolean(PERSONALIZED_KEY, false)
                // A stored answer from an earlier run skips the dialog but still attaches
                // reselect, so listeners can offer a change.
                await.onSuccess(status.copy(isPersonalized = isPersonalized, consentReselector = reselect))
            }
            // 缺少 IP 地区信息，直接返回
            status.country == null && status.province == null -> {
                await.onSuccess(status)
            }
            // 不在需要询问的地区，允许个性化广告
            emptyRegions[status.country] != true && usStates[status.province] != true -> {
                // Reached only with a known country or province. Example: an adult with no stored
                // choice whose country maps to true in emptyRegions, or whose province maps to
                // true in usStates, falls through to the dialog; any other located region gets
                // true without being asked.
                await.onSuccess(status.copy(isPersonalized = true))
            }
            else -> {
                // The dialog is shown on the UI thread, and the chain stays pending until the user
                // answers.
                androidService.activity.runOnUiThread {
                    reselectConsent(await, status, reselect)
                }
            }
        }
    }

    /**
     * A listener added after init is called right away, inside the lock, if the cached status has
     * a reselector; otherwise its first call comes with the next notification. The returned action
     * removes it.
     */
    fun addConsentListener(listener: (() -> Unit, Boolean) -> Unit): Action0 {
        synchronized(consentListeners) {
            consentListeners.add(listener)
            cachedStatus?.let { status ->
                status.consentReselector?.let { reselect ->
                    listener(reselect, cachedStatus?.isPersonalized ?: false)
                }
            }
        }
        return Action0 {
            synchronized(consentListeners) {
                consentListeners.remove(listener)
            }
        }
    }

    /**
     * Always resolves with a status, because errors from the pipeline or from waiting go to
     * onInitError. Null arguments leave the stored overrides as they are.
     */
    fun initPrivacy(
        isAdult: Boolean?,
        isPersonalized: Boolean?,
    ): ITask<AdPrivacyStatus> {
        return Tasker.empty<Unit>()
            .hookMap { _, await: IAwait<AdPrivacyStatus> -> initWithOverrides(isAdult, isPersonalized, await) }
            .doOnError { e -> onInitError(isAdult, isPersonalized, e) }
            .toTask()
    }
    private fun initWithOverrides(
        isAdult: Boolean?,
        isPersonalized: Boolean?,
        await: IAwait<AdPrivacyStatus>,
    ) {
        val hasAdultOverride = SPUtils.getInstance().contains(ADULT_OVERRIDE_KEY)
        val hasPersonalizedOverride = SPUtils.getInstance().contains(PERSONALIZED_OVERRIDE_KEY)
        val adultOverride = if (hasAdultOverride) SPUtils.getInstance().getBoolean(ADULT_OVERRIDE_KEY, false) else null
        val personalizedOverride =
            if (hasPersonalizedOverride) SPUtils.getInstance().getBoolean(PERSONALIZED_OVERRIDE_KEY, false) else null
        // Reports only when a non-null argument differs from the stored override. For example, a
        // stored adult true and a call with isAdult false is reported, while a call with isAdult
        // null never is.
        if ((isAdult != null && isAdult != adultOverride) || (isPersonalized != null && isPersonalized != personalizedOverride)) {
            AdEventDelegate.logAdPrivacyStatus(
                eventTime = DateUtil.getISO8601Timestamp(Date()),
                isPersonalizedOverride = isPersonalized,
                isAdultOverride = isAdult,
            )
        }
        // Stored before the pipeline starts, so applyOverrides in this run and every later process
        // sees them.
        isAdult?.let { SPUtils.getInstance().put(ADULT_OVERRIDE_KEY, it) }
        isPersonalized?.let { SPUtils.getInstance().put(PERSONALIZED_OVERRIDE_KEY, it) }
        // Wraps the caller's await so that its completion also notifies consent listeners, once
        // for each completed caller.
        val result = InitForwardAwait(await)
        if (initStarted.getAndSet(true)) {
            // Read under the waiters' lock, so a run that completes meanwhile has either set the
            // cache or will drain this caller. Callers queued here receive the shared result as
            // is, without their arguments merged the way the branch below does.
            val current = synchronized(initWaiters) { cachedStatus.also { if (it == null) initWaiters.add(result) } }
            // After init has finished, the cached result is merged with this call's arguments. For
            // example, cached isPersonalized false with argument true yields true for this caller
            // only, and cachedStatus itself stays unchanged.
            if (current != null) {
                result.onSuccess(
                    current.copy(
                        isAdult = isAdult ?: current.isAdult,
                        isPersonalized = isPersonalized ?: current.isPersonalized,
                    )
                )
            }
            return
        }
        // The first caller queues before the task starts, so InitAwait completes it in the same
        // drain as the callers that join later.
        synchronized(initWaiters) { initWaiters.add(result) }

        // 主要逻辑：
        // 1. 海外，根据 IP 地址查询地区信息
        // 2. 国内，使用默认状态
        val task =
            if (deviceService.isChineseMainland) createDefaultStatusTask()
            else buildInitTask()
        // InitAwait keeps this call's own arguments to build the fallback status if the run fails.
        task.await(InitAwait(isAdult, isPersonalized))
    }

    private class InitForwardAwait(
        private val await: IAwait<AdPrivacyStatus>,
    ) : Tasker.StubAwait<AdPrivacyStatus>() {
        override fun onSuccess(status: AdPrivacyStatus) {
            status.let(await::onSuccess)
            // Listeners are notified after the caller is completed, and only when the status has a
            // reselector.
            status.let(AdPrivacy::notifyConsentListeners)
        }

        override fun onError(e: Throwable) {
            await.onError(e)
        }
    }

    /**
     * Prefers the cached status, which InitAwait.onError has already set when the run itself
     * failed. A fresh default merged with the arguments covers failures where nothing is cached
     * yet.
     */
    private fun onInitError(isAdult: Boolean?, isPersonalized: Boolean?, e: Throwable): ITask<AdPrivacyStatus> {
        val default = AdPrivacyStatus()
        val status = cachedStatus ?: AdPrivacyStatus(
            isAdult = isAdult ?: default.isAdult,
            isPersonalized = isPersonalized ?: default.isPersonalized,
        )
        Agl.e("AdPrivacy.init: doOnError, status = $status")
        val count = counters.initCount.incrementAndGet()
        if (isPowerOfThree(count))
            AdEventDelegate.logAdConsentSelectError("init", count, exception = e)
        return Tasker.success(status)
    }

    /**
     * 缓存初始化结果并分发给所有等待者
     */
    private class InitAwait(
        private val adultOverride: Boolean?,
        private val personalizedOverride: Boolean?,
    ) : Tasker.StubAwait<AdPrivacyStatus>() {
        override fun onSuccess(value: AdPrivacyStatus) {
            val privacyStatus = value
            Agl.d("AdPrivacy.init: onSuccess, privacyStatus = $privacyStatus")
            cachedStatus = privacyStatus
            // Reports the final region, age and personalization result; since the run happens
            // once, this is once per process.
            AdEventDelegate.logAdConsentSelectResult(
                privacyStatus.ipAddress,
                privacyStatus.country,
                privacyStatus.province,
                privacyStatus.isAdult,
                privacyStatus.isPersonalized,
            )
            synchronized(initWaiters) {
                initWaiters.forEach { it.onSuccess(privacyStatus) }
                initWaiters.clear()
            }
        }

        override fun onError(e: Throwable) {
            Agl.e {
                Tuple2("AdPrivacy.init: onError, e = ${Log.getStackTraceString(e)}", arrayOf<Any>())
            }
            // The fallback cache uses only this run's override arguments. Callers that join later
            // get these values, while queued callers fail and each reaches onInitError, which
            // returns this cached status.
            val status = AdPrivacyStatus(isAdult = adultOverride, isPersonalized = personalizedOverride)  // 默认状态
            cachedStatus = status
            synchronized(initWaiters) {
                initWaiters.forEach { it.onError(e) }
                initWaiters.clear()
            }
        }
    }
}
