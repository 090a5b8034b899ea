/*
 * Acts as a per-process entry point that starts the SDK's services and then forwards the host
 * app's Android lifecycle callbacks to them. init registers a DispatcherServiceImpl with
 * ServiceFinderProxy, runs its load and start phases, looks up IAndroidService and creates the
 * classes listed in an asset file. Each forwarding method checks whether androidService has been
 * assigned, so callbacks that arrive before init has reached that lookup are ignored. Startup
 * timing is logged from the first logInitEdge("START") mark through the activity's onCreate, which
 * logs "END".
 */
package com.dc.angry.facade

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.abs.exception.CrashLogAdditive
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.abstraction.impl.log.operator.InitEventDelegate
import com.dc.angry.abstraction.impl.log.operator.LaunchEventDelegate
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.INotifyService
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.api.service.internal.IDeviceInnerService
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.arch.tuple.Tuple3
import com.dc.angry.dispatcher.DispatcherServiceImpl
import com.dc.angry.plugin_libs_ksc.KSecureValidation
import com.dc.angry.utils.common.BarUtils
import com.dc.angry.utils.common.DeviceUtil
import com.dc.angry.utils.common.ProcessUtils
import com.dc.angry.utils.common.Utils
import com.dc.angry.utils.log.Agl
import com.dc.angry.utils.sp.PreferManager
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class SDK {
    companion object {
        // 每个进程一个SDK实例
        private val sdkInstanceMap = SparseArray<SDK?>()
        /**
         * The key is Process.myPid(), so each process of the app gets its own SDK. The first call
         * in a process creates and stores the instance, and later calls return the stored one.
         */
        fun getInstance(): SDK {
            var sdk = sdkInstanceMap[Process.myPid()]
            if (sdk == null) {
                synchronized(SDK::class.java) {
                    sdk = SDK()
                    sdkInstanceMap.put(Process.myPid(), sdk)
                }
            }
            return sdk!!
        }
    }

    /**
     * This is set only as the last step of init, so if init throws partway through it stays false
     * and a later init call runs everything again.
     */
    private val isInitialized = AtomicBoolean(false)
    /**
     * Zero means no step has been logged yet. The first logInit or logInitEdge call stores the
     * start time here, and later calls report elapsed time against it.
     */
    private var init_timestamp_record: Long = 0
    private var last_step_timestamp_record: Long = 0
    private var last_step_tag: String = ""

    private lateinit var androidService: IAndroidService

    /**
     * Each line of the asset is treated as a fully qualified class name. The class is loaded
     * through SDK's own class loader and its no-arg constructor is called. The instances are not
     * kept, so only what their constructors do has any effect.
     */
    private fun loadUserModules(application: Context) {
        try {

            //读取服务配置
            var serviceConfigContent: String? = DeviceUtil.readAssets(
                application,
                "services/IThirdSdkService"
            )

            // A missing or empty asset means there are no user modules. The method returns without
            // logging anything.
            if (TextUtils.isEmpty(serviceConfigContent)) {
                return
            }

            //反射创建配置中列出的类实例
            val lines = serviceConfigContent!!.split("\n")

            for (item in lines) {
                try {
                    // If the class loader is null, clz stays null and the line is skipped without
                    // an error.
                    val classLoader: ClassLoader? = SDK::class.java.getClassLoader()
                    val clz = classLoader?.loadClass(item)
                    clz?.newInstance()
                } catch (e: Exception) {
                    e.printStackTrace()
                    AKLogger.error("userModule=> create class $item failed, error: ${e.message}")
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
            AKLogger.error("userModule=> read content error: ${e.message}")
        }


    }

    // 获取普通的Service
    fun <T> getService(type: Class<T>, extra: String): T {
        return ServiceFinderProxy.findService(type, extra)
    }


    /**
     * The order matters here. The dispatcher is registered before any service lookup, services are
     * loaded before IAndroidService is fetched, and user modules are created only after
     * onServiceStart.
     */
    fun init(context: Application) {

        // Calls after a successful init return at once. A call made while another init is still
        // running is not blocked by this check.
        if (isInitialized.get()) {
            return
        }

        Utils.init(context)

        KSecureValidation.GET().init(context)

        LaunchEventDelegate.recordAppLaunch(context)

        // 初始化随机ID
        val randomId = DeviceUtil.getRandomId()
        InitEventDelegate.logInitStart(randomId)

        AKLogger.info("SDKInitOptimize SDK init start.")

        ProcessUtils.compatWebView()
        val processName = context.getPackageName()

        Log.d("SDK-B-Z-S: ", "CURRENT PROCESS: $processName")
        logInitEdge("START")

        //设置服务派发器
        val dispatcher = DispatcherServiceImpl()
        ServiceFinderProxy.setupServiceDispatcher(dispatcher)

        logInit("ON-LOAD SERVICES START")

        dispatcher.onLoad(context)

        logInit("ON-LOAD SERVICES END")

        //找到Android相应服务
        androidService = ServiceFinderProxy.findService(IAndroidService::class.java)!!

        logInit("ON-START SERVICES START")

        dispatcher.onServiceStart()

        loadUserModules(context)

        logInit("ON-START SERVICES END")

        //崩溃日志
        CrashLogAdditive.getInstance().inject()

        AKLogger.info("SDKInitOptimize SDK init end.")
        InitEventDelegate.logInitBaseEnd()
        // The lifecycle methods test androidService, not this flag. They start forwarding once the
        // lookup above succeeds, even if a later step of init throws.
        isInitialized.set(true)
    }

    private var _deviceInnerService: IDeviceInnerService? = null

    /**
     * The service is looked up on first use and cached. If it is not found, nothing is cached, the
     * lookup is repeated on the next call and the !! throws.
     */
    private fun getDeviceInnerService(): IDeviceInnerService {
        if (_deviceInnerService == null) {
            _deviceInnerService = ServiceFinderProxy.findService(IDeviceInnerService::class.java)
        }
        return _deviceInnerService!!
    }

    private var _notifyService: INotifyService? = null

    private fun getNotifyService(): INotifyService {
        if (_notifyService == null) {
            _notifyService = ServiceFinderProxy.findService(INotifyService::class.java)
        }
        return _notifyService!!
    }

    /**
     * The stored locale strings are refreshed even before init. Only the dispatch itself needs
     * androidService.
     */
    fun onApplicationConfigurationChanged(newConfig: Configuration) {
        setSystemLocal()
        if (::androidService.isInitialized) {
            androidService.lifeCycleDispatcher.onApplicationConfigurationChanged.dispatch(newConfig)
        }
    }

    /**
     * Example: if the first call happens at 1000 ms and a later one at 1250 ms, the later line
     * reports "total: 250ms". The start time is never reset, so totals always count from the first
     * logged step.
     */
    private fun logInit(tag: String) {

        if (init_timestamp_record == 0L) {
            init_timestamp_record = System.currentTimeMillis()
            last_step_timestamp_record = System.currentTimeMillis()
            last_step_tag = tag
            AKLogger.info("SDK INIT >> $tag ... timestamp: $init_timestamp_record ... ")
        } else {
            val delta = System.currentTimeMillis() - init_timestamp_record
            AKLogger.info("SDK INIT >> $tag ... timestamp: ${System.currentTimeMillis()} ... total: ${delta}ms ... ")
        }

        last_step_timestamp_record = System.currentTimeMillis()
        last_step_tag = tag

    }

    /**
     * This behaves the same as logInit. It marks the outer edges: "START" in init and "END" in
     * onCreate, so the END line gives the total time from SDK start to activity creation.
     */
    private fun logInitEdge(tag: String) {

        if (init_timestamp_record == 0L) {
            init_timestamp_record = System.currentTimeMillis()
            last_step_timestamp_record = System.currentTimeMillis()
            last_step_tag = tag
            AKLogger.info("SDK INIT >> $tag ... timestamp: $init_timestamp_record ... ")
        } else {
            val delta = System.currentTimeMillis() - init_timestamp_record
            AKLogger.info("SDK INIT >> $tag ... timestamp: ${System.currentTimeMillis()} ... total: ${delta}ms ... ")
        }

        last_step_timestamp_record = System.currentTimeMillis()
        last_step_tag = tag

    }

    /**
     * The tag is the language code plus "-" plus the country code when a country is present, e.g.
     * "en-US". With an empty country it is just "en". The language and country are also stored
     * under their own keys.
     */
    private fun setSystemLocal() {
        var systemLocal: Locale
        // On API 24 and later, the first entry of the default LocaleList is used instead of
        // Locale.getDefault().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // above 7.0
            systemLocal = LocaleList.getDefault()[0]
        } else {
            systemLocal = Locale.getDefault()
        }

        val language = systemLocal.language // 语言代码

        var languageAndCountry = language

        val country = systemLocal.country  // 国家代码

        if (!TextUtils.isEmpty(country)) {
            languageAndCountry = "$languageAndCountry-$country"
        }

        PreferManager.set("dc_system_local", languageAndCountry)

        PreferManager.set("dc_system_country", systemLocal.country)
        PreferManager.set("dc_system_lan", systemLocal.language)

        Agl.d("dc_system_local: $languageAndCountry")
        Agl.d("dc_system_country: ${systemLocal.country}")
        Agl.d("dc_system_lan: ${systemLocal.language}")
    }


    /**
     * The three arguments are packed into one Tuple3 so the dispatcher can carry them as a single
     * event value.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (::androidService.isInitialized) {
            androidService.lifeCycleDispatcher.onActivityResult.dispatch(
                Tuple3(
                    requestCode,
                    resultCode,
                    data
                )
            )
        }
    }

    /**
     * The stored locale is refreshed before listeners receive the application-create event, so
     * they read the current values.
     */
    fun onApplicationCreate() {
        if (!::androidService.isInitialized) {
            return
        }

        setSystemLocal()
        AKLogger.info("SDKInitOptimize ${Utils.getApp()::class.java.name}.onApplicationCreate")
        androidService.lifeCycleDispatcher.onApplicationCreate.dispatch()

        KSecureValidation.GET()._rel_text = null

    }

    /**
     * This returns true only when the device inner service reports that it handles exit. In that
     * case an "app_key_event" notification with an empty JSON object is sent first. It returns
     * false before init.
     */
    fun onBackPressed(): Boolean {
        if (!::androidService.isInitialized) {
            return false
        }
        if (getDeviceInnerService().careAboutExit()) {
            getNotifyService().notify("app_key_event", "", JSONObject())
            return true
        }
        return false
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        if (::androidService.isInitialized) {
            androidService.lifeCycleDispatcher.onConfigurationChanged.dispatch(newConfig)
        }
    }

    /**
     * The activity is handed to androidService before the create event is dispatched.
     */
    fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
        if (!::androidService.isInitialized) {
            return
        }

        androidService.initActivity(activity)

        val decorView = activity.window.decorView
        // The visibility record is queued on the decor view, so it runs later on the UI thread
        // rather than inside this onCreate call.
        decorView.post {
            LaunchEventDelegate.recordAppVisible(androidService.application)
        }

        logInit("ON-CREATE ACTIVITY START")
        androidService.lifeCycleDispatcher.onCreate.dispatch(savedInstanceState)
        logInit("ON-CREATE ACTIVITY END")

        // The END mark reports the total time since init logged START.
        logInitEdge("END")
    }

    fun onDestroy() {
        if (!::androidService.isInitialized) {
            return
        }
        androidService.lifeCycleDispatcher.onDestroy.dispatch()
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent) {
        if (::androidService.isInitialized) {
            androidService.lifeCycleDispatcher.onKeyDown.dispatch(
                Tuple2(keyCode, event)
            )
        }
    }

    fun onKeyUp(keyCode: Int, event: KeyEvent) {
        if (::androidService.isInitialized) {
            androidService.lifeCycleDispatcher.onKeyUp.dispatch(
                Tuple2(keyCode, event)
            )
        }
    }

    fun onNewIntent(intent: Intent?) {
        if (::androidService.isInitialized) {
            androidService.lifeCycleDispatcher.onNewIntent.dispatch(intent)
        }
    }

    fun onPause() {
        if (::androidService.isInitialized) {
            androidService.lifeCycleDispatcher.onPause.dispatch()
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (::androidService.isInitialized) {
            androidService.lifeCycleDispatcher.onRequestPermissionsResult.dispatch(
                Tuple3(requestCode, permissions, grantResults)
            )
        }
    }

    fun onRestart() {
        if (::androidService.isInitialized) {
            androidService.lifeCycleDispatcher.onRestart.dispatch()
        }
    }

    /**
     * The init-finish event is logged on every resume, not only the first.
     */
    fun onResume() {
        if (!::androidService.isInitialized) {
            return
        }
        InitEventDelegate.logInitFinish()

        androidService.lifeCycleDispatcher.onResume.dispatch()
        // The navigation bar is hidden on the activity held by androidService, after listeners
        // have handled the resume.
        BarUtils.setNavBarVisibility(androidService.activity, false)
    }

    fun onSaveInstanceState(outState: Bundle) {
        if (::androidService.isInitialized) {
            androidService.lifeCycleDispatcher.onSaveInstanceState.dispatch(outState)
        }
    }

    fun onStart() {
        if (::androidService.isInitialized) {
            androidService.lifeCycleDispatcher.onStart.dispatch()
        }
    }

    fun onStop() {
        if (::androidService.isInitialized) {
            androidService.lifeCycleDispatcher.onStop.dispatch()
        }
    }

    /**
     * The trim level is forwarded unchanged to the dispatcher.
     */
    fun onTrimMemory(level: Int) {
        if (!::androidService.isInitialized) {
            return
        }
        AKLogger.info("SDKInitOptimize ${Utils.getApp()::class.java.simpleName}.onApplicationCreate")
        androidService.lifeCycleDispatcher.onTrimMemory.dispatch(level)
    }

    fun onWindowFocusChanged(hasFocus: Boolean) {
        if (::androidService.isInitialized) {
            androidService.lifeCycleDispatcher.onWindowFocusChanged.dispatch(hasFocus)
        }
    }

}
