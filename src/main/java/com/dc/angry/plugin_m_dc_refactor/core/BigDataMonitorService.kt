/*
 * Exposes big-data monitoring as a service whose collaborators are held in public fields, and
 * those fields must be set before onServiceStart runs. Starting the service waits for application
 * creation and then builds one BigDataMonitorHelper. That helper serves doMonitor, and once the
 * user agrees to the protocol it also reports the app open after a short delay. At application
 * creation it may also report a single before_protocol event.
 */
package com.dc.angry.plugin_m_dc_refactor.core

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONCreator
import com.dc.angry.abstraction.impl.log.operator.LaunchEventDelegate
import com.dc.angry.api.service.IServiceLifecycle
import com.dc.angry.api.service.external.IAppsFlyer
import com.dc.angry.api.service.external.IBigDataMonitorService
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.external.IPackageService
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.utils.common.DeviceUtil
import com.dc.angry.utils.common.UIHandler
import com.dc.angry.utils.log.Agl
import com.dc.angry.plugin_m_dc_refactor.utils.ClientOpenHelper
import java.util.HashMap

@ServiceProvider(IBigDataMonitorService::class)
class BigDataMonitorService : IBigDataMonitorService, IServiceLifecycle<BigDataMonitorService.Config> {
    lateinit var androidService: IAndroidService
    lateinit var deviceService: IDeviceService
    @JvmField
    var appsFlyer: IAppsFlyer? = null
    lateinit var packageService: IPackageService
    private lateinit var monitorHelper: BigDataMonitorHelper

    /**
     * Depends on onApplicationCreate having fired first. Until monitorHelper is assigned, this
     * call throws because the lateinit field is still uninitialized.
     */
    override fun doMonitor(msgTag: String, extra: Map<String, Any?>) {
        monitorHelper.reportEvent(msgTag, extra)
    }

    override fun onServiceLoad(config: Config) {

    }

    override fun onServiceStart() {
        androidService.lifeCycle.onApplicationCreate.subscribe {
            val helper = BigDataMonitorHelper(deviceService, androidService, appsFlyer, packageService, ClientOpenHelper())
            // Every time this subscriber runs, it schedules another monitorAppOpen call 30 ms
            // later through UIHandler.
            androidService.lifeCycle.onAgreeProtocol.subscribe {
                //用户同意协议后，延迟30毫秒上报启动信息
                UIHandler.postDelay({
                    Agl.i("Sensitive information BigDataMonitorService onAgreeProtocol()  mock = %s", it)
                    helper.monitorAppOpen()
                }, 30)
            }
            monitorHelper = helper
            //主进程且设备ID为空时，上报协议同意前事件
            val application = androidService.application
            // Runs only in the main process while dcDeviceId is empty. The payload is a JSON
            // string that holds just the device UUID, and it is sent under the client_sdk_event
            // tag.
            if (LaunchEventDelegate.isMainProcess(application) && TextUtils.isEmpty(deviceService.dcDeviceId)) {
                val map = HashMap<String, Any?>()
                map["event_name"] = "before_protocol"
                val obj = JSONObject()
                obj["uuid"] = DeviceUtil.getUUID()
                val jsonString = obj.toJSONString()
                map["event_payload"] = jsonString
                Agl.d("protocol client_sdk_event-before_protocol")
                helper.reportEvent("client_sdk_event", map)
            }
        }
    }

    override fun onServiceUnload() {

    }

    class Config @JSONCreator constructor(

    )
}
