/*
 * Runs the consent flow for the privacy policy and user agreement, plus the open-bidding,
 * age-check and checklist dialogs. Document text comes from a gateway service and is cached per
 * language through agreementNewDao. The order is: onServiceLoad stores config; onServiceStart sets
 * up the database and AgreementSdk when the application is created; showHomePage then uses stored
 * flags to decide whether a consent dialog appears. requestProtocol, getProtocolFromServer1 and
 * addProtocolToDatabase form the shared fetch path, and failures come back inside the result bean.
 * privacyPolicyContent and userAgreementContent are shared between that fetch path and the dialog
 * callbacks.
 */
package com.dc.angry.plugin_dc_protocol

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.dispatch.DispatchHelp
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.service.IServiceLifecycle
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IBigDataMonitorService
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.external.IGatewayService
import com.dc.angry.api.service.external.IPackageService
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.api.service.external.IProtocolService
import com.dc.angry.api.service.external.IProtocolService.ProtocolShowResult
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.api.service.internal.IDeviceInnerService
import com.dc.angry.api.service.internal.IPackageInnerService
import com.dc.angry.api.service.internal.IProtocolInnerService
import com.dc.angry.api.service.internal.ISocialPayService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.base.apt.ano.ServiceProviders
import com.dc.angry.base.arch.action.Action1
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_dc_protocol.bean.BaseResponseBean
import com.dc.angry.plugin_dc_protocol.bean.ProtocolConfig
import com.dc.angry.plugin_dc_protocol.bean.ProtocolNewBean
import com.dc.angry.plugin_dc_protocol.bean.UserAgreementBean
import com.dc.angry.plugin_dc_protocol.db.AppDatabase
import com.dc.angry.plugin_dc_protocol.impl.IPrivacyListener
import com.dc.angry.utils.common.AppUtils
import com.dc.angry.utils.common.DeviceUtil
import com.dc.angry.utils.common.UIHandler
import com.dc.angry.utils.common.Utils
import com.dc.angry.utils.log.Agl
import com.dc.angry.utils.sp.PreferManager
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

@ServiceProviders(
    ServiceProvider(IProtocolService::class), ServiceProvider(IProtocolInnerService::class)
)
/**
 * Consent state is kept in the database rows, the PreferManager flags and the two cached text
 * fields. Listeners in actionList receive 1 on agree and 2 on refuse, but only from the
 * international dialog in showHomePage.
 */
class ProtocolService : IProtocolService, IProtocolInnerService, IServiceLifecycle<ProtocolConfig> {
    /**
     * Supplies the current Activity, the lifecycle streams and the onAgreeProtocol dispatcher.
     * Every dialog here is anchored to its activity, so this must be assigned before
     * onServiceStart runs.
     */
    lateinit var mAndroidService: IAndroidService

    /**
     * Supplies the game id sent with each document request and the pay provider names used to pick
     * a store region.
     */
    lateinit var mPackageService: IPackageService

    /**
     * Supplies the engine language passed to AgreementSdk.init and used by getLanguage outside
     * mainland China.
     */
    lateinit var mInnerService: IPackageInnerService

    /**
     * Decides the mainland versus international branch throughout this class, and records
     * acceptance through setAgreeProtocol.
     */
    lateinit var mDeviceInnerService: IDeviceInnerService

    /**
     * Read only on resume, to detect a display cutout in landscape.
     */
    lateinit var mDeviceService: IDeviceService

    /**
     * Supplies the orientation captured at application create and the language set on AgreementSdk
     * before each dialog and fetch.
     */
    lateinit var mPackageInnerService: IPackageInnerService

    /**
     * Receives the client_sdk_event report after each accept or refuse.
     */
    lateinit var mBigDataMonitorService: IBigDataMonitorService

    /**
     * Carries both the document query and the IP country lookup.
     */
    lateinit var mGatewayService: IGatewayService

    /**
     * Set once when the application is created. Until then it stays 0, which never equals
     * ORIENTATION_LANDSCAPE, so the resume check reports no cutout before that point.
     */
    private var screenOrientation = 0
    /**
     * Holds the last fetched privacy text. Dialog callbacks show it directly when it is non-empty
     * and fetch again when it is empty. showHomePage resets it to empty when no row exists for the
     * language.
     */
    private var privacyPolicyContent: String? = ""
    private var userAgreementContent: String? = ""
    /**
     * Null until onServiceLoad. getPublisher and the checklist methods tolerate null, but the
     * application-create handler in onServiceStart dereferences it with !!.
     */
    private var config: ProtocolConfig? = null
    /**
     * A plain list, so an action registered twice is called twice per notification.
     */
    private val actionList = ArrayList<Action1<Int>>()

    /**
     * Both subscriptions are registered at once. The database and AgreementSdk are set up only
     * when the application-create event fires, so the resume handler's use of
     * AgreementSdk.getInstance depends on that event arriving first.
     */
    override fun onServiceStart() {
        mAndroidService.lifeCycle.onApplicationCreate.subscribe {
            AppDatabase.initApplication(Utils.getApp())
            screenOrientation = mPackageInnerService.screenOrientation
            AgreementSdk.init(
                Utils.getApp(), mInnerService.engineLanguage,
                mDeviceInnerService.isChineseMainland,
                config!!.isHideRejectBtn, screenOrientation
            )
        }
        mAndroidService.lifeCycle.onResume.subscribe {
            AgreementSdk.getInstance().workHandler.post(Runnable {
                // In landscape, any nonzero left or right safe-area inset counts as a cutout. For
                // example, left 0 and right 88 gives true. Portrait always passes false to
                // setScreenAdapter.
                var cutout = false
                if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    val safeRectArea = mDeviceService.getSafeRectArea()
                    if (safeRectArea.left != 0 || safeRectArea.right != 0) {
                        cutout = true
                    }
                }
                AgreementSdk.getInstance().setScreenAdapter(cutout)
            })
        }
    }

    /**
     * 通知协议状态变化
     */
    internal fun notifyListener(type: Int) {
        // Called with 1 after agreement and 2 after refusal from showHomePage's listener, in
        // registration order.
        for (action1 in actionList) {
            action1.call(type)
        }
    }

    /**
     * Null actions are ignored, and the same action can be added more than once.
     */
    override fun registerProtocolListener(action: Action1<Int>?) {
        if (action != null) {
            actionList.add(action)
        }
    }

    /**
     * Removes only the first matching occurrence, so an action added twice is still registered
     * once afterwards.
     */
    override fun removeProtocolListener(action: Action1<Int>?) {
        if (action != null) {
            actionList.remove(action)
        }
    }

    /**
     * Returns an empty string when config is missing or its publisher is empty. Otherwise it
     * returns the configured publisher.
     */
    override fun getPublisher(): String {
        if (config != null) {
            if (!TextUtils.isEmpty(config!!.publisher)) {
                return config!!.publisher
            }
        }
        return ""
    }

    override fun getGameId(): String {
        return mPackageService.gameId
    }

    // 第一次启动后需要显示隐私协议和用户授权协议
    override fun showHomePage(): ITask<ProtocolShowResult> {
        var showUpdate = false
        // A true legacy flag means consent was given under the old storage. The branch migrates
        // that consent into a new row and clears the flag, so later calls take the else branch.
        val isAgree1x = PreferManager.get(IS_AGREE_TO_THE_AGREEMENT, false)
        AgreementSdk.getInstance().setLanguage(mPackageInnerService.engineLanguage)
        val languageName = getLanguage()
        val result = ProtocolShowResult()
        result.isAccept = false
        // versionFlag 2 is the default and means no update is pending. Only a stored row whose
        // update flag is set changes it to 1.
        result.versionFlag = 2
        if (isAgree1x) {//用户在旧版本上已经同意过协议
            PreferManager.set(IS_AGREE_TO_THE_AGREEMENT, false)
            PreferManager.set(IS_AGREE_TO_THE_AGREEMENT + "_new", true)
            // Legacy rows are keyed by language plus doc type, for example "fr-FR" +
            // "privacy_policy" gives "fr-FRprivacy_policy". A missing legacy row leaves that
            // document's content and version empty in the new row.
            val bean = AppDatabase.getInstance().agreementDao
                .getAgreementByLanguage(languageName + PRIVACY_POLICY)
            val bean2 = AppDatabase.getInstance().agreementDao
                .getAgreementByLanguage(languageName + USER_AGREEMENT)
            val protocolNewBean = ProtocolNewBean()
            protocolNewBean.language = languageName
            protocolNewBean.isIs_agree = true //user agree
            protocolNewBean.isIs_update = false //not update
            if (bean != null) {
                protocolNewBean.private_content = bean.getContent()
                protocolNewBean.private_version = bean.getVersion()
            }
            if (bean2 != null) {
                protocolNewBean.user_content = bean2.getContent()
                protocolNewBean.user_version = bean2.getVersion()
            }
            // The migrated row is marked agreed and not updated. Later calls therefore resolve
            // from it without a dialog, unless the refresh started by updateAgreementFlag finds a
            // newer version.
            AppDatabase.getInstance().agreementNewDao.insert(protocolNewBean)
            result.isAccept = true
            result.versionFlag = 2
            // Starts a background fetch whose only lasting effect is refreshing the stored user
            // agreement and its update flag.
            updateAgreementFlag() //更新新数据库中的数据
            return Tasker.success(result)
        } else {
            //设计新数据库，保存语言类型对应的隐私协议和用户授权协议
            val bean = AppDatabase.getInstance().agreementNewDao
                .getProtocolData(languageName)
            // is_update takes precedence over is_agree, so a changed document forces the dialog
            // even after earlier consent. A row with neither flag set leaves isAccept false, so
            // the dialog still shows.
            if (bean != null) {
                if (bean.isIs_update) {
                    showUpdate = true
                    result.versionFlag = 1 //need update agreement
                    result.isAccept = false //user not agree yet
                } else if (bean.isIs_agree) {
                    result.isAccept = true
                    result.versionFlag = 2 //user agree
                }
                updateAgreementFlag()
            } else {
                // With no cached row, mainland users get the separate mainland dialog, which
                // resolves without writing to agreementNewDao.
                if (mDeviceInnerService.isChineseMainland) {
                    return showMainLandProtocolPage()
                }
                // Clearing both caches makes the dialog's document links fetch fresh text through
                // showProtocolToType.
                privacyPolicyContent = ""
                userAgreementContent = ""
            }
            // Copied into a val so the deferred lambda captures a fixed value.
            val finalShowUpdate = showUpdate
            return Tasker.just(result)
                .hookMap<ProtocolShowResult> { t, await ->
                    if (finalShowUpdate || !result.isAccept) {
                        if (mDeviceInnerService.isChineseMainland || finalShowUpdate) {
                            showHomePage(t, await, finalShowUpdate, null)
                            return@hookMap
                        }
                        //国际版并且没有更新
                        countryCode.await(object : Action1<String?> {
                            override fun call(countryCode: String?) {
                                showHomePage(t, await, finalShowUpdate, countryCode)
                            }
                        })
                    } else {
                        // Consent is already given, so the device service is told and the task
                        // completes without any UI.
                        mDeviceInnerService.setAgreeProtocol(true) //用户已经同意
                        await.onSuccess(result)
                    }
                }.toTask()
        }
    }

    /**
     * showAgree0 and showAgree1 both accept and differ only in bidAccept. Cancel completes with
     * isAccept false and then exits the app.
     */
    override fun showOpenBidding(): ITask<IProtocolService.ProtocolShowResult> {
        // isPlateCode returns false, so this shortcut is not taken and the dialog is shown.
        if (isPlateCode()) {
            val result = IProtocolService.ProtocolShowResult()
            result.isAccept = true
            result.versionFlag = 2 //user agree
            return Tasker.success(result)
        }
        AgreementSdk.getInstance().setLanguage(mPackageInnerService.engineLanguage)
        return Tasker.just(IProtocolService.ProtocolShowResult())
            .hookMap<IProtocolService.ProtocolShowResult> { result, await ->
                AgreementSdk.getInstance()
                    .showOpenBidding(WeakReference(mAndroidService.activity),
                        object : IProtocolService.ProtocolCallback1 {
                            override fun showAgree0() {
                                result.isAccept = true
                                result.bidAccept = true
                                await.onSuccess(result)
                            }

                            override fun showAgree1() {
                                result.isAccept = true
                                result.bidAccept = false
                                await.onSuccess(result)
                            }

                            override fun showAgreeCancel() {
                                result.isAccept = false
                                result.bidAccept = false
                                await.onSuccess(result)
                                AppUtils.exitApp()
                            }
                        })
            }.toTask()
    }

    /**
     * Completes true on agree. On cancel it completes false and then exits the app. The age is
     * passed through to AgreementSdk unchanged.
     */
    override fun showAgeConfirm(age: Int): ITask<Boolean> {
        if (isPlateCode()) {
            return Tasker.success(true)
        }
        AgreementSdk.getInstance().setLanguage(mPackageInnerService.engineLanguage)
        return Tasker.empty<Any>().hookMap<Boolean> { unit, await ->
            AgreementSdk.getInstance()
                .showAgeConfirm(WeakReference(mAndroidService.activity),
                    object : IProtocolService.ProtocolCallback2 {
                        override fun showAgree() {
                            await.onSuccess(true)
                        }

                        override fun showAgreeCancel() {
                            await.onSuccess(false)
                            AppUtils.exitApp()
                        }
                    }, age)
        }.toTask()
    }

    /**
     * Routes through the Activity-taking variant using the current activity. Nothing happens when
     * config has no playerPartyList URL.
     */
    override fun showPersonalCheckList() {
        if (isPlateCode()) {
            return
        }
        showPlayerPartyListFormActivity(mAndroidService.activity)
    }

    override fun showThirdPartyCheckList() {
        if (isPlateCode()) {
            return
        }
        showThirdPartyListFormActivity(mAndroidService.activity)
    }

    override fun showPrivacyPolicy() {
        if (isPlateCode()) {
            return
        }
        val activity: Activity = mAndroidService.activity
        showPrivacyPolicyFormActivity(activity)
    }

    override fun showUserAgreement() {
        if (isPlateCode()) {
            return
        }
        val activity: Activity = mAndroidService.activity
        showUserAgreementFormActivity(activity)
    }

    /**
     * A missing config or an empty playerPartyList returns silently. Otherwise the URL is handed
     * to AgreementSdk as an outgoing link.
     */
    override fun showPlayerPartyListFormActivity(activity: Activity?) {
        if (isPlateCode()) {
            return
        }

        // 没有网址显示
        if (TextUtils.isEmpty(config?.playerPartyList)) return
        jumpToSystemBrowserApp(activity, config?.playerPartyList)
    }

    /**
     * Behaves exactly like showPlayerPartyListFormActivity, because the translucency choice does
     * not reach the outgoing link call.
     */
    override fun showPlayerPartyListNoTranslucent(activity: Activity?) {
        if (isPlateCode()) {
            return
        }

        // 没有网址显示
        if (TextUtils.isEmpty(config?.playerPartyList)) return
        jumpToSystemBrowserApp(activity, config?.playerPartyList)
    }

    /**
     * The dialog opens only after requestProtocol completes. A missing row or empty text shows a
     * toast instead.
     */
    override fun showPrivacyPolicyFormActivity(activity: Activity) {
        if (isPlateCode()) {
            return
        }
        showProtocolToType("privacy_policy", WeakReference<Activity?>(activity), true)
    }

    /**
     * Differs from the translucent variant only in which AgreementSdk call showProtocolToType
     * picks at the end.
     */
    override fun showPrivacyPolicyNoTranslucent(activity: Activity) {
        if (isPlateCode()) {
            return
        }
        showProtocolToType("privacy_policy", WeakReference<Activity?>(activity), false)
    }

    /**
     * A missing config or an empty thirdPartyList returns silently. Otherwise the URL opens as an
     * outgoing link.
     */
    override fun showThirdPartyListFormActivity(activity: Activity) {
        if (isPlateCode()) {
            return
        }

        // 没有网址显示
        if (TextUtils.isEmpty(config?.thirdPartyList)) return
        jumpToSystemBrowserApp(activity, config?.thirdPartyList)
    }

    /**
     * Same behavior as showThirdPartyListFormActivity.
     */
    override fun showThirdPartyListNoTranslucent(activity: Activity) {
        if (isPlateCode()) {
            return
        }

        // 没有网址显示
        if (TextUtils.isEmpty(config?.thirdPartyList)) return
        jumpToSystemBrowserApp(activity, config?.thirdPartyList)
    }

    override fun showUserAgreementFormActivity(activity: Activity) {
        if (isPlateCode()) {
            return
        }
        showProtocolToType("user_agreement", WeakReference<Activity?>(activity), true)
    }

    override fun showUserAgreementNoTranslucent(activity: Activity) {
        if (isPlateCode()) {
            return
        }
        showProtocolToType("user_agreement", WeakReference<Activity?>(activity), false)
    }

    /**
     * Always returns false, so every guard that calls it falls through to the normal path.
     */
    override fun isPlateCode(): Boolean {
        return false
    }

    /**
     * Delegates to AgreementSdk, passing a null activity or URL through as is.
     */
    private fun jumpToSystemBrowserApp(activity: Activity?, url: String?) {
        AgreementSdk.getInstance().showThirdPartyListForOutLink(activity, url)
    }

    /**
     * Shows the international consent dialog and completes await from its callbacks. result is the
     * shared ProtocolShowResult created in showHomePage() and is changed in place. params is
     * created once per dialog and filled by whichever of agree or refuse fires.
     */
    internal fun showHomePage(
        result: IProtocolService.ProtocolShowResult,
        await: IAwait<IProtocolService.ProtocolShowResult>,
        isShowUpdate: Boolean, countryCode: String?
    ) {
        val params: MutableMap<String, Any?> = HashMap()
        AgreementSdk.getInstance().showHomePage(WeakReference<Activity?>(mAndroidService.activity),
            isShowUpdate, countryCode, object : IPrivacyListener {
                override fun agree() {
                    Agl.i("Sensitive information ProtocolService showHomePage() click agree isAgree = true")
                    // Consent is recorded in the device service and in the "_new" preference
                    // before any dispatch, so onAgreeProtocol handlers already see it set.
                    mDeviceInnerService.setAgreeProtocol(true)
                    PreferManager.set(IS_AGREE_TO_THE_AGREEMENT + "_new", true)
                    // 当前为StartupActivity时，等onCreate后再分发onAgreeProtocol
                    if (mAndroidService.getActivity() != null && mAndroidService.activity.javaClass.simpleName == "StartupActivity") {
                        mAndroidService.lifeCycle.onCreate
                            .subscribe { bundle ->
                                DispatchHelp.singleDispatch(
                                    "onAgreeProtocol",
                                    mAndroidService.lifeCycleDispatcher.onAgreeProtocol,
                                    false
                                )
                            }
                    } else {
                        DispatchHelp.singleDispatch(
                            "onAgreeProtocol",
                            mAndroidService.lifeCycleDispatcher.onAgreeProtocol,
                            false
                        )
                    }
                    //设计新数据库，保存语言类型对应的隐私协议和用户授权协议
                    var protocolNewBean = AppDatabase.getInstance().agreementNewDao
                        .getProtocolData(getLanguage())
                    // Marks the current language's row agreed and not updated. When either
                    // document was served in English, all rows whose responses were English also
                    // have their update flag cleared. One English agreement therefore clears
                    // pending updates for every language that fell back to English.
                    if (protocolNewBean != null) {
                        protocolNewBean.isIs_agree = true
                        protocolNewBean.isIs_update = false
                        if ("en" == protocolNewBean.private_response_language ||
                            "en" == protocolNewBean.user_response_language
                        ) {
                            val list = AppDatabase.getInstance()
                                .agreementNewDao
                                .getUserAndPriResponseProtocolData("en")
                            if (list != null && !list.isEmpty()) {
                                for (bean in list) {
                                    bean.setIs_update(false)
                                }
                                AppDatabase.getInstance().agreementNewDao
                                    .updateProtocolData(list)
                            }
                        }
                    } else {
                        // Without a cached row, a bare agreed row is created with no content or
                        // version. The next requestProtocol for that language then sends an empty
                        // version.
                        protocolNewBean = ProtocolNewBean()
                        protocolNewBean.isIs_agree = true
                        protocolNewBean.isIs_update = false
                        protocolNewBean.language = getLanguage()
                    }
                    // insert is used both for the modified existing row and for the new one.
                    AppDatabase.getInstance().agreementNewDao.insert(protocolNewBean)
                    result.isAccept = true

                    // 协议上报点
                    params["event_name"] = "after_protocol"
                    // The payload carries the device UUID and reason "1" for agree or "2" for
                    // refuse, under the same event name after_protocol.
                    val payloadJsonObject = JSONObject()
                    payloadJsonObject["uuid"] = DeviceUtil.getUUID()
                    payloadJsonObject["reason"] = "1"
                    params["event_payload"] = payloadJsonObject.toJSONString()
                    Agl.d("protocol client_sdk_event-after_protocol-reason=1")
                    mBigDataMonitorService.doMonitor("client_sdk_event", params)
                    // Listeners are notified before the task completes. updateAgreementFlag then
                    // refreshes the stored user agreement in the background.
                    notifyListener(1)
                    await.onSuccess(result)
                    updateAgreementFlag()
                }

                override fun refuse() {
                    Agl.i("Sensitive information ProtocolService showHomePage() click refuse isAgree = false")
                    // Refusal writes nothing to the database. The task completes with isAccept
                    // false, and then the app exits.
                    result.isAccept = false

                    // 协议上报点
                    params["event_name"] = "after_protocol"
                    val payloadJsonObject = JSONObject()
                    payloadJsonObject["uuid"] = DeviceUtil.getUUID()
                    payloadJsonObject["reason"] = "2"
                    params["event_payload"] = payloadJsonObject.toJSONString()
                    Agl.d("protocol client_sdk_event-after_protocol-reason=2")
                    mBigDataMonitorService.doMonitor("client_sdk_event", params)
                    notifyListener(2)
                    await.onSuccess(result)
                    AppUtils.exitApp()
                }

                override fun showPrivacyPolicy() {
                    // Cached text from an earlier fetch is shown directly. When the cache is
                    // empty, showProtocolToType fetches the text and shows it in the translucent
                    // style.
                    if (TextUtils.isEmpty(privacyPolicyContent)) {
                        showProtocolToType("privacy_policy")
                        return
                    }
                    AgreementSdk.getInstance()
                        .showPrivacyPolicy(
                            WeakReference<Activity?>(mAndroidService.activity),
                            privacyPolicyContent
                        )
                }

                override fun showUserAgreement() {
                    if (TextUtils.isEmpty(userAgreementContent)) {
                        showProtocolToType("user_agreement")
                        return
                    }
                    AgreementSdk.getInstance()
                        .showUserAgreement(
                            WeakReference<Activity?>(mAndroidService.activity),
                            userAgreementContent
                        )
                }

                override fun showThirdPartyList() {
                    // When config has a URL it opens as an external link. When it has none, the
                    // list is fetched as a document and shown in-app through showProtocolToType.
                    if (TextUtils.isEmpty(config?.thirdPartyList)) {
                        showProtocolToType("third_party_checklist")
                        return
                    }
                    jumpToSystemBrowserApp(mAndroidService.activity, config?.thirdPartyList)
                }
            })
    }

    /**
     * Overload for the dialog callbacks: uses the current activity and the translucent style.
     */
    internal fun showProtocolToType(protocolType: String) {
        showProtocolToType(
            protocolType,
            WeakReference<Activity?>(mAndroidService.activity),
            true
        )
    }

    /**
     * 显示隐私协议弹窗
     *
     * @param protocolType   隐私协议类型
     * @param activityWeakRf 展示该弹窗的Activity
     * @param isTranslucent  展示弹窗是否透明
     */
    private fun showProtocolToType(
        protocolType: String,
        activityWeakRf: WeakReference<Activity?>,
        isTranslucent: Boolean
    ) {
        // The engine language is pushed to AgreementSdk before every fetch-and-show.
        AgreementSdk.getInstance().setLanguage(mPackageInnerService.engineLanguage)
        // The server response only refreshes the database. The text shown is read back from the
        // stored row, so a 207 not-updated reply still shows the cached text. The chain continues
        // on the main thread because it shows dialogs and toasts.
        requestProtocol(protocolType)
            .runOnMainThread(UIHandler.main())
            .taskMap { t ->
                val protocolNewBean = AppDatabase.getInstance().agreementNewDao
                    .getProtocolData(t.getLanguage())
                // t's language can be the server's response language, not the requested one. For
                // example, a "fr-FR" request answered in "en" returns a bean carrying "en", so the
                // "en" row is read. A missing row leads to a toast with t's errorInfo.
                if (protocolNewBean != null) {
                    if (PRIVACY_POLICY == protocolType) {
                        // Fetched privacy text also refreshes the cache used by the home dialog
                        // callbacks. Empty text shows errorInfo as a toast instead.
                        privacyPolicyContent = protocolNewBean.private_content
                        if (!TextUtils.isEmpty(privacyPolicyContent)) {
                            if (isTranslucent) {
                                AgreementSdk.getInstance()
                                    .showPrivacyPolicy(
                                        activityWeakRf,
                                        protocolNewBean.private_content
                                    )
                            } else {
                                AgreementSdk.getInstance()
                                    .showPrivacyPolicyNoTranslucent(
                                        activityWeakRf,
                                        protocolNewBean.private_content
                                    )
                            }
                        } else {
                            Toast.makeText(mAndroidService.activity, t.errorInfo, Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else if (USER_AGREEMENT == protocolType) {
                        userAgreementContent = protocolNewBean.user_content
                        if (!TextUtils.isEmpty(userAgreementContent)) {
                            if (isTranslucent) {
                                AgreementSdk.getInstance()
                                    .showUserAgreement(
                                        activityWeakRf,
                                        protocolNewBean.user_content
                                    )
                            } else {
                                AgreementSdk.getInstance()
                                    .showUserAgreementNoTranslucent(
                                        activityWeakRf,
                                        protocolNewBean.user_content
                                    )
                            }
                        } else {
                            Toast.makeText(mAndroidService.activity, t.errorInfo, Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else if (THIRD_PARTY_LIST == protocolType) {
                        // Checklist types copy the fetched text into config, replacing the URL
                        // fields that the checklist methods open.
                        if (config != null) {
                            config!!.thirdPartyList = protocolNewBean.third_content
                        }
                        if (!TextUtils.isEmpty(protocolNewBean.third_content)) {
                            if (isTranslucent) {
                                AgreementSdk.getInstance()
                                    .showThirdPartyList(
                                        activityWeakRf,
                                        THIRD_PARTY_LIST,
                                        protocolNewBean.third_content
                                    )
                            } else {
                                AgreementSdk.getInstance()
                                    .showThirdPartyListNoTranslucent(
                                        activityWeakRf,
                                        THIRD_PARTY_LIST,
                                        protocolNewBean.third_content
                                    )
                            }
                        } else {
                            Toast.makeText(mAndroidService.activity, t.errorInfo, Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else if (PERSONAL_CHECKLIST == protocolType) {
                        if (config != null) {
                            config!!.playerPartyList = protocolNewBean.personal_content
                        }
                        // The personal checklist reuses the third-party display calls and is told
                        // apart by the PERSONAL_CHECKLIST tag.
                        if (!TextUtils.isEmpty(protocolNewBean.personal_content)) {
                            if (isTranslucent) {
                                AgreementSdk.getInstance()
                                    .showThirdPartyList(
                                        activityWeakRf,
                                        PERSONAL_CHECKLIST,
                                        protocolNewBean.personal_content
                                    )
                            } else {
                                AgreementSdk.getInstance()
                                    .showThirdPartyListNoTranslucent(
                                        activityWeakRf,
                                        PERSONAL_CHECKLIST,
                                        protocolNewBean.personal_content
                                    )
                            }
                        } else {
                            Toast.makeText(mAndroidService.activity, t.errorInfo, Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        // An unrecognized type only shows a toast.
                        Toast.makeText(mAndroidService.activity, t.errorInfo, Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Toast.makeText(mAndroidService.activity, t.errorInfo, Toast.LENGTH_SHORT)
                        .show()
                }
                // The row, possibly null, is wrapped so the mapped task completes. The chain is
                // started by await() without a consumer.
                Tasker.success(protocolNewBean)
            }.await()
    }

    /*
     * 设置用户同意协议操作至新数据库
     * */
    private fun updateAgreementFlag() {
        // The fetch runs on a sub thread and its result is discarded. Its useful effect is that
        // addProtocolToDatabase rewrites the user agreement row and, if the version changed, the
        // is_update flag that the next showHomePage reads.
        UIHandler.runOnSubThread {
            requestProtocol(USER_AGREEMENT)
                .await(object : Action1<ProtocolNewBean?> {
                    override fun call(protocolNewBean: ProtocolNewBean?) {}
                })
        }
    }

    /**
     * The language is computed once, when this is called, before the task runs. Only the user
     * agreement and privacy policy send their stored version, for example user_version "3" sends
     * "3". Checklists and rows without a version send "", which addProtocolToDatabase treats as
     * nothing to compare.
     */
    internal fun requestProtocol(protocolType: String): Tasker<ProtocolNewBean> {
        val language = getLanguage()
        return Tasker.empty<Any>().taskMap<ProtocolNewBean> { o ->
            val bean = AppDatabase.getInstance().agreementNewDao
                .getProtocolData(language)
            if (bean == null) {
                getProtocolFromServer1(language, protocolType, "")
            } else {
                var version = ""
                if (USER_AGREEMENT == protocolType) {
                    if (bean.user_version != null && !TextUtils.isEmpty(bean.user_version)) {
                        version = bean.user_version
                    }
                } else if (PRIVACY_POLICY == protocolType) {
                    if (bean.private_version != null && !TextUtils.isEmpty(bean.private_version)) {
                        version = bean.private_version
                    }
                }
                getProtocolFromServer1(language, protocolType, version)
            }
        }
    }

    /**
     * Mainland always yields "zh-cn". Otherwise it uses the engine language, or when that is
     * empty, the first system locale as language-country. French in Canada gives "fr-CA", and a
     * locale without a country gives "fr". The result keys agreementNewDao rows and is sent as
     * language_code.
     */
    internal fun getLanguage(): String {
        if (mDeviceInnerService.isChineseMainland) {
            return "zh-cn"
        }
        //获取引擎语言
        var language = mInnerService.engineLanguage
        if (TextUtils.isEmpty(language)) {
            val locale: Locale
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault()[0]
            } else {
                locale = Locale.getDefault()
            }
            val buf = StringBuilder(locale.language)
            if (!TextUtils.isEmpty(locale.country)) {
                buf.append("-").append(locale.country)
            }
            language = buf.toString()
        }
        // Keeps a null engine language from reaching callers, since TextUtils.isEmpty is true for
        // null.
        if (TextUtils.isEmpty(language)) language = ""
        return language
    }

    private val countryCode: ITask<String?>
        /** 国外设置隐私协议多国弹窗中位置  */
        get() {
            // Picks the store-region source in this order: a "google" provider in either list
            // (IPayService first, then ISocialPayService), else the first social pay provider,
            // else the first pay provider. With none, the IP lookup is used directly. Null
            // provider lists are treated as empty.
            var paySdks: MutableList<String?>? =
                mPackageService.getServiceProviders("PayService")
            var socialPaySdks: MutableList<String?>? =
                mPackageService.getServiceProviders("SocialPayService")
            if (paySdks == null) {
                paySdks = ArrayList<String?>()
            }
            if (socialPaySdks == null) {
                socialPaySdks = ArrayList<String?>()
            }
            var payService: IPayService?
            if (paySdks.contains("google") || socialPaySdks.contains("google")) {
                payService = ServiceFinderProxy.findService(
                    IPayService::class.java, "google"
                )
                // googlepay和googleplay可能在不同插件中
                if (payService == null) {
                    payService = ServiceFinderProxy.findService(
                        ISocialPayService::class.java, "google"
                    )
                }
            } else if (!socialPaySdks.isEmpty()) {
                payService =
                    ServiceFinderProxy.findService(ISocialPayService::class.java, socialPaySdks[0])
            } else if (!paySdks.isEmpty()) {
                payService = ServiceFinderProxy.findService(
                    IPayService::class.java, paySdks[0]
                )
            } else {
                payService = null
            }
            // An empty store region falls back to the IP lookup. The final error handler
            // substitutes an empty country code.
            return if (payService != null) Tasker.from(
                payService.storeRegion
            ).doOnError { e ->
                //从端上拿国家码出错再拿服务器国家码
                countryCodeForIpService
            }.taskMap<String?> { cCode ->
                if (!TextUtils.isEmpty(cCode)) {
                    Tasker.success(cCode)
                } else {
                    countryCodeForIpService
                }
            }.doOnError { e ->
                Tasker.success<String?>("")
            }.toTask() else countryCodeForIpService
        }

    /**
     * The "dc_system_country" preference wins over the system locale, and the locale's country may
     * itself be empty.
     */
    private val localeCountry: String
        /** 获取用户地区码  */
        get() {
            //地区码优先从Prefs中取
            var country = PreferManager.get("dc_system_country", "")
            if (TextUtils.isEmpty(country)) {
                val locale: Locale
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    locale = LocaleList.getDefault()[0]
                } else {
                    locale = Locale.getDefault()
                }
                country = locale.country
            }
            return country
        }

    /**
     * Queries the ip-search service and reads data.ip_info.country_code from the body. A body
     * without the data or ip_info object fails the mapping step.
     */
    private val countryCodeForIpService: ITask<String?>
        /** 通过ip服务获取用户国家码  */
        get() {
            val httpService = mGatewayService
            val request = IBaseGatewayService.GatewayRequestInfo()
            request.servicePath = "ip-search"
            request.httpPath = "ipSearch/FindProvince"
            return Tasker.from(httpService.distribute(request))
                .map<String?> { result ->
                    JSON.parseObject(
                        result.body
                    ).getJSONObject("data").getJSONObject("ip_info").getString("country_code")
                }
                .toTask()
        }

    /**
     * Failures are folded into the result instead of failing the task. A non-zero code, code 207,
     * unparsable data or a transport error each produce a bean with errorInfo set and no content.
     * Callers therefore check content or errorInfo.
     */
    private fun getProtocolFromServer1(
        language: String,
        protocolType: String,
        version: String
    ): ITask<ProtocolNewBean> {
        // The body carries language_code, version_number, doc_type, publisher (null without
        // config) and game.
        val jsonObject = JSONObject()
        jsonObject["language_code"] = language
        jsonObject["version_number"] = version
        jsonObject["doc_type"] = protocolType
        jsonObject["publisher"] = if (config != null) config!!.publisher else null
        jsonObject["game"] = getGameId()
        val httpService = mGatewayService
        val request = IBaseGatewayService.GatewayRequestInfo()
        request.servicePath = GET_AGREEMENT_SERVER
        request.httpPath = GET_AGREEMENT_PATH1
        request.setBody(jsonObject.toJSONString())
        return Tasker.from(httpService.distribute(request))
            .taskMap<ProtocolNewBean> { r ->
                val jsonObject1 = JSON.parseObject(r.body)
                val info = jsonObject1.getString("info")
                val code = jsonObject1.getInteger("code")
                // A missing code is handled like any non-zero code. For example, {"code":207}
                // gives errorInfo PROTOCOL_NOT_NEED_UPDATE and {"code":5,"info":"x"} gives
                // errorInfo "x". Neither case writes to the database.
                if (code == null || REQUEST_SUCCESS != code) {
                    if (code != null && PRIVACY_NOT_UPDATE_RESPONSE_CODE == code) {
                        val protocolNewBean = ProtocolNewBean()
                        protocolNewBean.errorInfo = PROTOCOL_NOT_NEED_UPDATE
                        protocolNewBean.language = language
                        return@taskMap Tasker.success(protocolNewBean)
                    }
                    val protocolNewBean = ProtocolNewBean()
                    protocolNewBean.errorInfo = info
                    protocolNewBean.language = language
                    return@taskMap Tasker.success(protocolNewBean)
                } else {
                    // Success bodies are parsed as UserAgreementBean and read through
                    // BaseResponseBean's data. This is the only branch that writes to the
                    // database.
                    val baseResponseBean =
                        JSON.parseObject(
                            r.body,
                            UserAgreementBean::class.java
                        ) as BaseResponseBean<UserAgreementBean.DataEntity?>?
                    val data = baseResponseBean?.getData()
                    if (data == null) {
                        val protocolNewBean = ProtocolNewBean()
                        protocolNewBean.errorInfo = "data parse error body:" + r.body
                        protocolNewBean.language = language
                        return@taskMap Tasker.success(protocolNewBean)
                    }
                    return@taskMap Tasker.success<ProtocolNewBean>(
                        addProtocolToDatabase(
                            data,
                            language,
                            protocolType,
                            version
                        )
                    )
                }
            }.doOnError { e ->
                val protocolNewBean = ProtocolNewBean()
                protocolNewBean.language = language
                // The error text comes from the current activity's resources. For GatewayEx, the
                // gateway code and plugin code are appended, for example "<message>(500,12)".
                val errorTips = mAndroidService.activity.resources
                    .getString(com.dc.angry.api.R.string.dc_protocol_third_server_error)
                if (e is IBaseGatewayService.GatewayEx) {
                    protocolNewBean.errorInfo = errorTips + "(" + e.code + "," + e.pluginCode + ")"
                } else {
                    protocolNewBean.errorInfo = errorTips
                }
                Tasker.success(protocolNewBean)
            }.toTask()
    }

    /**
     * Synchronized so that one read-modify-write of the language rows finishes before another
     * starts. The background refresh and dialog fetches both reach this method.
     */
    @Synchronized
    private fun addProtocolToDatabase(
        data: UserAgreementBean.DataEntity?,
        userLanguage: String,
        protocolType: String?,
        version: String
    ): ProtocolNewBean {
        // Keeps an update already flagged from being cleared. For example, with stored "2" and
        // server "3", the first fetch sets is_update and stores version "3". The next fetch sends
        // "3" and gets "3", but the flag stays true.
        var responseForCheckListIsUpdate = false
        var bean = AppDatabase.getInstance().agreementNewDao
            .getProtocolData(userLanguage)
        if (bean == null) {
            bean = ProtocolNewBean()
            bean.setLanguage(userLanguage)
        } else {
            responseForCheckListIsUpdate = bean.isIs_update //清单是否有更新
        }
        // Null data returns the row unchanged and unsaved.
        if (data == null) {
            return bean
        }
        bean.protocolContent = data.content
        // The language the server actually answered in, or the requested language when the server
        // leaves it empty.
        val reallyLanguage = data.language_code
        val responseLanguage = if (TextUtils.isEmpty(reallyLanguage)) userLanguage else reallyLanguage
        // Privacy and user texts also refresh the in-memory caches. Checklists only update the
        // row.
        if (PRIVACY_POLICY == protocolType) {
            privacyPolicyContent = data.content
            bean.private_content = data.content
            bean.private_version = data.version_number
            bean.private_response_language = responseLanguage
        } else if (USER_AGREEMENT == protocolType) {
            userAgreementContent = data.content
            bean.user_content = data.content
            bean.user_version = data.version_number
            bean.user_response_language = responseLanguage
        } else if (PERSONAL_CHECKLIST == protocolType) {
            bean.personal_content = data.content
        } else if (THIRD_PARTY_LIST == protocolType) {
            bean.third_content = data.content
        }
        // Same language and not English: the row is saved under its own key. For example, stored
        // user_version "2" and server version "3" set is_update true and is_agree false, so
        // showHomePage shows the update dialog. An empty sent version skips the comparison.
        if (userLanguage == responseLanguage && "en" != userLanguage) {
            if (!responseForCheckListIsUpdate && !TextUtils.isEmpty(version)) {
                bean.isIs_update = (version != data.version_number)
                if (bean.isIs_update) {
                    bean.setIs_agree(false)
                }
            }
            AppDatabase.getInstance().agreementNewDao.insert(bean)
        } else {
            //获取responseLanguage的数据源
            val bean2 = AppDatabase.getInstance().agreementNewDao
                .getProtocolData(responseLanguage)
            // Fallback or English case, for example a "fr-FR" request answered in "en". With no
            // "en" row, the bean is inserted under "fr-FR" and inserted again after its language
            // is switched to "en". The returned bean is then keyed by "en".
            if (bean2 == null) {
                AppDatabase.getInstance().agreementNewDao.insert(bean)
                bean.language = responseLanguage
                AppDatabase.getInstance().agreementNewDao.insert(bean)
            } else {
                // With an existing response-language row, the update flag is recomputed but
                // is_agree is not cleared, and the bean is saved under both languages. Every row
                // that recorded this responseLanguage for the same document then gets the new
                // text, version and update flag.
                if (!responseForCheckListIsUpdate && !TextUtils.isEmpty(version)) {
                    bean.isIs_update = (version != data.version_number)
                }
                AppDatabase.getInstance().agreementNewDao.insert(bean)
                bean.language = responseLanguage
                AppDatabase.getInstance().agreementNewDao.insert(bean)
                var list: MutableList<ProtocolNewBean?>? = null
                if (PRIVACY_POLICY == protocolType) {
                    list = AppDatabase.getInstance()
                        .agreementNewDao
                        .getPrivateResponseProtocolData(responseLanguage)
                } else if (USER_AGREEMENT == protocolType) {
                    list = AppDatabase.getInstance()
                        .agreementNewDao
                        .getUserResponseProtocolData(responseLanguage)
                }
                if (list != null && !list.isEmpty()) {
                    for (t in list) {
                        if (PRIVACY_POLICY == protocolType) {
                            t!!.setPrivate_content(data.content)
                            t.setPrivate_version(data.version_number)
                            t.setIs_update(bean.isIs_update)
                        } else {
                            t!!.setUser_content(data.content)
                            t.setUser_version(data.version_number)
                            t.setIs_update(bean.isIs_update)
                        }
                        // Rows keyed "en" get both response languages set to "en", which is how
                        // the agree handler in showHomePage finds them.
                        if (t.language == "en") {
                            t.setUser_response_language("en")
                            t.setPrivate_response_language("en")
                        }
                    }
                    AppDatabase.getInstance().agreementNewDao
                        .updateProtocolData(list)
                }
            }
        }
        // The returned bean's language may now be responseLanguage instead of userLanguage.
        // showProtocolToType reads the row by that value.
        return bean
    }

    /**
     * Mainland first-run dialog. On agree it records consent in the device service and dispatches
     * onAgreeProtocol at once. Unlike the international listener, it writes no database row, sets
     * no preference and does not call notifyListener. Refusal reports reason 2 and exits the app.
     */
    private fun showMainLandProtocolPage(): ITask<ProtocolShowResult> {
        val result = ProtocolShowResult()
        result.versionFlag = 2
        val map: MutableMap<String?, Any?> = HashMap()
        return Tasker.just<ProtocolShowResult>(result)
            .hookMap<ProtocolShowResult> { result, await ->
                AgreementSdk.getInstance().showHomePage(
                    mAndroidService.activity,
                    object : IPrivacyListener {
                        override fun agree() {
                            Agl.i("Sensitive information ProtocolService showHomePage() click agree isAgree = true")
                            mDeviceInnerService.setAgreeProtocol(true)
                            //agree protocol
                            DispatchHelp.singleDispatch(
                                "onAgreeProtocol",
                                mAndroidService.lifeCycleDispatcher.onAgreeProtocol, false
                            )
                            result.isAccept = true //user agree
                            // 协议上报点
                            map["event_name"] = "after_protocol"
                            val payloadJsonObject = JSONObject()
                            payloadJsonObject["uuid"] = DeviceUtil.getUUID()
                            payloadJsonObject["reason"] = "1"
                            map["event_payload"] = payloadJsonObject.toJSONString()
                            Agl.d("protocol client_sdk_event-after_protocol-reason=1")
                            mBigDataMonitorService.doMonitor("client_sdk_event", map)
                            await.onSuccess(result)
                        }

                        override fun refuse() {
                            Agl.i("Sensitive information ProtocolService showHomePage() click refuse isAgree = false")
                            result.isAccept = false //user not agree

                            // 协议上报点
                            map["event_name"] = "after_protocol"
                            val payloadJsonObject = JSONObject()
                            payloadJsonObject["uuid"] = DeviceUtil.getUUID()
                            payloadJsonObject["reason"] = "2"
                            map["event_payload"] = payloadJsonObject.toJSONString()
                            Agl.d("protocol client_sdk_event-after_protocol-reason=2")
                            mBigDataMonitorService.doMonitor("client_sdk_event", map)
                            await.onSuccess(result)
                            AppUtils.exitApp()
                        }
                    }
                )
            }.toTask()
    }

    /**
     * Clears nothing; listeners, cached texts and config stay as they are.
     */
    override fun onServiceUnload() {
    }

    /**
     * Must run before the application-create handler from onServiceStart fires, because that
     * handler reads config with !!.
     */
    override fun onServiceLoad(config: ProtocolConfig) {
        this.config = config
    }

    companion object {
        /**
         * These doc type strings are sent as doc_type and compared against protocolType. They are
         * also the suffixes of the legacy row keys read in showHomePage.
         */
        const val PRIVACY_POLICY = "privacy_policy"

        const val USER_AGREEMENT = "user_agreement"

        //个人清单
        const val PERSONAL_CHECKLIST = "personal_checklist"

        //第三方清单
        const val THIRD_PARTY_LIST = "third_party_checklist"

        //服务器接口返回code
        const val REQUEST_SUCCESS = 0
        /**
         * Server code meaning the sent version is current. It becomes errorInfo
         * PROTOCOL_NOT_NEED_UPDATE with no database change.
         */
        const val PRIVACY_NOT_UPDATE_RESPONSE_CODE = 207
        const val PROTOCOL_NOT_NEED_UPDATE = "protocol_not_need_update"
        /**
         * Legacy preference key. The same key with the "_new" suffix holds consent in the current
         * scheme.
         */
        const val IS_AGREE_TO_THE_AGREEMENT: String = "is_agree_to_the_agreement"


        //服务器服务名
        const val GET_AGREEMENT_SERVER = "dc-update"

        //server 接口路径
        const val GET_AGREEMENT_PATH1 = "sdk/document/query"
    }
}
