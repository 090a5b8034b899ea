/*
 * Implements the ad service by routing each call to an AdInnerService chosen by ad group name.
 * Calls with no group use NoGroup. onServiceLoad stores the placement config. onServiceStart then
 * builds groupMap, holding one filtered element list per AdGroup enum value, so it must run after
 * onServiceLoad. getInstance creates one AdInnerService per distinct element list on first use and
 * caches it. load resolves the privacy flags through AdPrivacy and only then loads the group's
 * inner service.
 */
package com.dc.angry.plugin_ad

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.dc.angry.api.service.IServiceLifecycle
import com.dc.angry.api.service.external.IAdService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.arch.action.Action1
import com.dc.angry.base.arch.action.Action2
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import java.util.Locale

@ServiceProvider(value = IAdService::class)
class AdService : IAdService, IServiceLifecycle<AdService.Config> {

    /**
     * Adapts a Java-style Action2 listener to the Kotlin function type that
     * AdPrivacy.addConsentListener takes, wrapping the reselect callback in an Action0.
     */
    class ConsentListenerAdapter(private val listener: Action2<Action0, Boolean>) :
        (() -> Unit, Boolean) -> Unit {
        override fun invoke(reselectConsent: () -> Unit, isPersonalizedConsent: Boolean) {
            listener.call(Action0 { reselectConsent.invoke() }, isPersonalizedConsent)
        }
    }


    /**
     * JSON shape of one placement entry. A missing group becomes NoGroup, a missing type becomes
     * REWARD, and a missing jump_url becomes an empty string.
     */
    class AdData @JSONCreator constructor(
        @JSONField(name = "group") group: String?,
        @JSONField(name = "platform") platform: String,
        @JSONField(name = "type") type: String?,
        @JSONField(name = "placement") placementId: String,
        @JSONField(name = "jump_url") jump_url: String?
    ) : IAdService.AdElement(
        group ?: "NoGroup",
        platform,
        type ?: "REWARD",
        placementId,
        jump_url ?: ""
    )

    class Config @JSONCreator constructor(@JSONField(name = "placement") val elements: List<AdData>)


    /**
     * Set by onServiceLoad. Reading it earlier, as onServiceStart does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: Config

    private val groupMap = mutableMapOf<String, List<IAdService.AdElement>>()
    /**
     * Keyed by the element list itself, which compares by content, so groups with equal filtered
     * lists share one AdInnerService.
     */
    private val serviceMap = mutableMapOf<List<IAdService.AdElement>, AdInnerService>()

    /**
     * Looks up the upper-cased name, but a new service keeps the caller's spelling. Every name
     * missing from groupMap maps to the empty list, so all such names share whichever service was
     * created first for that list.
     */
    private fun getInstance(group: String): AdInnerService {
        val upperGroup = group.uppercase(Locale.ROOT)
        val list = groupMap[upperGroup] ?: listOf()
        return if (serviceMap.containsKey(list)) {
            serviceMap[list]!!
        } else {
            val service = AdInnerService(group, list)
            serviceMap[list] = service
            service
        }
    }

    override fun initialize() {
    }

    override fun onServiceLoad(config: Config) {
        this.config = config
    }

    override fun onServiceUnload() {
    }

    override fun load(config: IAdService.AdConfig) {
        Tasker.empty<Unit>()
            .taskMap {
                // Age and consent strings are matched ignoring case. Any other value becomes null,
                // which AdPrivacy receives as unknown.
                val isAdult = when {
                    config.age.equals("Adult", ignoreCase = true) -> {
                        true
                    }
                    config.age.equals("Minor", ignoreCase = true) -> {
                        false
                    }
                    else -> {
                        null
                    }
                }
                val isPersonalizedConsent = when {
                    config.consent.equals("Personalized", ignoreCase = true) -> {
                        true
                    }
                    config.consent.equals("NonPersonalized", ignoreCase = true) -> {
                        false
                    }
                    else -> {
                        null
                    }
                }
                AdPrivacy.initPrivacy(
                    isAdult,
                    isPersonalizedConsent
                )
            }
            .map<Unit> {
                // `it` is the result of initPrivacy. A null isAdult or isPersonalized flag counts
                // as false.
                getInstance(config.group ?: "NoGroup").load(
                    config.maxShowCount,
                    it.isAdult == true,
                    it.isPersonalized == true
                )
            }.await({ }, { it.printStackTrace() })
    }

    override fun onServiceStart() {
        // Each group gets its own elements plus every SharedGroup element, both compared ignoring
        // case. An element whose group matches no AdGroup name and is not SharedGroup appears in
        // no list.
        IAdService.AdGroup.values().forEach { adGroup ->
            val upperGroup = adGroup.name.uppercase(Locale.ROOT)
            groupMap[upperGroup] = config.elements.filter {
                it.group.equals(adGroup.name, ignoreCase = true) ||
                        it.group.equals("SharedGroup", ignoreCase = true)
            }
        }
    }

    override fun preloadGroup(count: Int, isPersonalized: Boolean, group: String) {
        getInstance(group).startPreload(count, isPersonalized)
    }

    override fun registerConsentListener(listener: Action2<Action0, Boolean>): Action0 {
        return AdPrivacy.addConsentListener(ConsentListenerAdapter(listener))
    }

    override fun registerListenerGroup(listener: Action1<Map<String, Int>>, group: String): Action0 {
        return getInstance(group).registerStatusListener(listener)
    }

    override fun registerStatusListener(listener: Action1<Map<String, Int>>): Action0 {
        return registerListenerGroup(
            listener,
            "NoGroup"
        )
    }

    override fun show(): ITask<String> {
        return showGroup("NoGroup")
    }

    override fun showGroup(group: String): ITask<String> {
        return getInstance(group).show()
    }

    override fun startPreload(count: Int, isPersonalized: Boolean) {
        preloadGroup(count, isPersonalized, "NoGroup")
    }

    override fun setEvent(name: String, data: Map<String, Any?>) {
        // Reaches only inner services already created through getInstance, so groups never shown,
        // preloaded or loaded get no event.
        serviceMap.entries.forEach {
            it.value.dispatchEvent(name, data)
        }
    }
}
