/*
 * Collects device, app, memory, screen, telephony and build properties into a ClientOpenInfo and
 * returns it as a task. build2 reads the synchronous values first. It then waits for three
 * identifiers that arrive through callbacks: aaid, oaid and the AppsFlyer pre-install name. Once
 * they are delivered, createClientOpenInfo assembles the record. The three callbacks and a
 * one-second timer share one AtomicReference holding a Tuple3 and one await manager, and each of
 * them may report the current tuple to that manager.
 */
package com.dc.angry.plugin_m_dc_refactor.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IAppsFlyer
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.external.IPackageService
import com.dc.angry.api.service.external.ITrackingIO
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.base.arch.manager.DefaultAwaitManager
import com.dc.angry.base.arch.tuple.Tuple3
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_m_dc_refactor.api.IBigDataMonitor
import com.dc.angry.utils.common.DateUtil
import com.dc.angry.utils.common.DeviceUtil
import com.dc.angry.utils.common.SPUtils
import com.dc.angry.utils.common.TelephonyHelper
import com.dc.angry.utils.log.Agl
import com.dc.angry.utils.time.SingleThread
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.min

/**
 * Holds the services every field is read from; appsFlyer is nullable, and when it is null afId is
 * null in the result.
 */
internal class ClientOpenInfoBuilder(
    private val androidService: IAndroidService,
    private val deviceService: IDeviceService,
    private val packageService: IPackageService,
    private val appsFlyer: IAppsFlyer?,
    private val clientOpenHelper: ClientOpenHelper
) {
    /**
     * Values read in this method are fixed at call time, so timestamp and openTime mark when
     * build2 was called. Everything read inside createClientOpenInfo is read only after the
     * identifiers are delivered.
     */
    fun build2(): ITask<IBigDataMonitor.ClientOpenInfo> {
        Agl.i("Sensitive information ClientOpenInfoBuilder build() 开始获取clientopen信息")

        val timestamp = DateUtil.getISO8601Timestamp(Date())
        val openTime = System.currentTimeMillis()
        // Memory figures stay 0 and coreVersion stays empty when no ActivityManager is available.
        var userBlock: Long = 0
        var totalBlock: Long = 0
        var coreVersion = ""


        val helper = TelephonyHelper(androidService.activity)
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        val am = androidService.activity
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

        if (am != null) {
            val mi = ActivityManager.MemoryInfo()
            am.getMemoryInfo(mi)
            totalBlock = mi.totalMem
            // Used memory is total minus available, e.g. 8,000,000,000 total with 3,000,000,000
            // available gives 5,000,000,000.
            userBlock = mi.totalMem - mi.availMem

            // OpenGL ES version: major in the high 16 bits, minor in the low 16 bits
            val version = am.deviceConfigurationInfo.reqGlEsVersion
            // The infix and/shr calls evaluate left to right, so the mask is applied before the
            // shift; reqGlEsVersion 0x00030002 gives 3 and 2, formatted as "3.2".
            coreVersion = String.format("%d.%d", version and -0x10000 shr 16, version and 0xffff)
        }


        // Stays null when the client version lookup throws NameNotFoundException; the stack trace
        // is printed and building continues.
        var versionN: String? = null
        try {
            versionN = deviceService.clientVersion
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
        }
        // Defaults to 1 when no "open_times" entry exists, and becomes -1 if reading the
        // preferences throws.
        val openTimes = runCatching { SPUtils.getInstance().getInt("open_times", 1) }.getOrDefault(-1)
        // The lambda below captures this val rather than the reassigned var versionN.
        val versionNr = versionN

        // hookMap hands an await to awaitDeviceIds, and the tuple it is completed with reaches map
        // as it, which turns it into the final record.
        return Tasker.empty<Unit>()
            .hookMap { _: Unit?, await: IAwait<Tuple3<String?, String?, String?>> ->
                awaitDeviceIds(await)
            }.map {
                createClientOpenInfo(
                    helper, timestamp, openTime, versionNr, screenWidth, screenHeight,
                    userBlock, totalBlock, coreVersion, openTimes, it
                )
            }
            .toTask()
    }

    /**
     * Registers the await with a manager, then starts three id requests alongside a 1000 ms timer.
     * A callback reports the tuple only when the other two slots are already non-null; otherwise
     * the timer reports whatever is present. Example: aaid and oaid arrive but the pre-install
     * lookup does not answer, so after one second (aaid, oaid, null) is reported.
     */
    private fun awaitDeviceIds(await: IAwait<Tuple3<String?, String?, String?>>) {
        val manager = DefaultAwaitManager<Tuple3<String?, String?, String?>>()
        manager.push(await)

        // Shared by the timer and all three callbacks; each slot starts null and is replaced as
        // its value arrives.
        val container = AtomicReference(Tuple3<String?, String?, String?>(null, null, null))

        // After one second, deliver whatever ids have arrived so far
        SingleThread.asyncWait(1000) {
            deliverPartial(manager, container)
        }
        deviceService.getAaid {
            onAaidReceived(container, manager, it)
        }
        deviceService.getOaid {
            onOaidReceived(container, manager, it)
        }
        deviceService.getAfPreInstalled {
            onAfPreInstalledReceived(container, manager, it)
        }
    }

    /**
     * Timer path: reports the tuple as it stands, with null in any slot not yet filled.
     */
    private fun deliverPartial(
        manager: DefaultAwaitManager<Tuple3<String?, String?, String?>>,
        container: AtomicReference<Tuple3<String?, String?, String?>>
    ) {
        manager.withSuccess(container.get())
    }

    /**
     * Replaces only the aaid slot, copying the other two from the current tuple.
     */
    private fun onAaidReceived(
        container: AtomicReference<Tuple3<String?, String?, String?>>,
        manager: DefaultAwaitManager<Tuple3<String?, String?, String?>>,
        aaid: String?
    ) {
        container.set(Tuple3(aaid, container.get().item2, container.get().item3))
        // A callback that delivers null leaves its slot null, so the other callbacks' checks never
        // pass and only the timer can report.
        if (container.get().item2 != null && container.get().item3 != null) {
            manager.withSuccess(container.get())
        }
    }

    /**
     * Replaces only the oaid slot and reports once aaid and the pre-install name are both set.
     */
    private fun onOaidReceived(
        container: AtomicReference<Tuple3<String?, String?, String?>>,
        manager: DefaultAwaitManager<Tuple3<String?, String?, String?>>,
        oaid: String?
    ) {
        container.set(Tuple3(container.get().item1, oaid, container.get().item3))
        if (container.get().item1 != null && container.get().item3 != null) {
            manager.withSuccess(container.get())
        }
    }

    /**
     * Replaces only the pre-install slot and reports once aaid and oaid are both set.
     */
    private fun onAfPreInstalledReceived(
        container: AtomicReference<Tuple3<String?, String?, String?>>,
        manager: DefaultAwaitManager<Tuple3<String?, String?, String?>>,
        preInstalledName: String?
    ) {
        container.set(Tuple3(container.get().item1, container.get().item2, preInstalledName))
        if (container.get().item1 != null && container.get().item2 != null) {
            manager.withSuccess(container.get())
        }
    }

    /**
     * Combines the values captured in build2 with fields read now, so values such as timezone, IP
     * and network type reflect the time the ids were delivered.
     */
    private fun createClientOpenInfo(
        telephonyHelper: TelephonyHelper,
        timestamp: String,
        openTime: Long,
        versionNr: String?,
        screenWidth: Int,
        screenHeight: Int,
        userBlock: Long,
        totalBlock: Long,
        coreVersion: String,
        openTimes: Int,
        ids: Tuple3<String?, String?, String?>
    ): IBigDataMonitor.ClientOpenInfo {
        val trackingIO = ServiceFinderProxy.findService(ITrackingIO::class.java)
        // An empty string when no ITrackingIO service can be found.
        val devId: String = if (trackingIO != null) trackingIO.deviceId else ""

        // Null if reading the system property throws.
        val userAgent: String? = runCatching { System.getProperty("http.agent") }.getOrNull()
        val ip = deviceService.ipAddress

        val launchId = DeviceUtil.getUUID()
        val afId = appsFlyer?.afId

        val pkgName = androidService.packageName

        val deviceDcid = deviceService.dcDeviceId
        val referralDate = deviceService.virtualRetailId
        val networkType = deviceService.networkType
        val deviceOs = deviceService.deviceOs
        val deviceLanguage = deviceService.deviceLanguage
        val deviceModel = deviceService.deviceType

        val osVersion = deviceService.osVersion
        val deviceIdType = DeviceUtil.getDeviceIdType()
        val androidId = DeviceUtil.getAndroidID()
        val deviceType = DeviceUtil.getModel()



        val appKey = packageService.appKey

        val operator = telephonyHelper.getOperatorCode()

        // The "Z" pattern formats the current offset in RFC 822 form, such as +0800.
        val zone = SimpleDateFormat("ZZZZ", Locale.getDefault())
        val timezone = zone.format(System.currentTimeMillis())

        val appId = "3.2.10-rc.12"
        val emulator = deviceService.isEmulator
        // Encoded as 1 when the device is detected as rooted, otherwise 0.
        val rooted = if (DeviceUtils.isDeviceRooted()) 1 else 0

        // shorter and longer side of the screen
        val screenSize = min(screenWidth, screenHeight)
        // Orientation-independent: 1080 x 2340 in either orientation gives screenSize 1080 and
        // screenWeight 2340.
        val screenWeight = max(screenWidth, screenHeight)

        val internalTotalSize = SDCardUtils.getInternalTotalSize()
        // Used internal storage is total minus available.
        val internalUsedSize = SDCardUtils.getInternalTotalSize() - SDCardUtils.getInternalAvailableSize()
        val canObtainOAIDFlag: Boolean = clientOpenHelper.isClientOpenEnabled()
        val aaid: String? = ids.item1
        val oaid: String? = ids.item2
        val afIsPreInstalled: String? = ids.item3
        val product = Build.PRODUCT
        val sdkVersion = Build.VERSION.SDK_INT
        val cpuAbi = Build.SUPPORTED_ABIS
        val device = Build.DEVICE
        val brand = Build.BRAND
        val board = Build.BOARD
        val manufacturer = Build.MANUFACTURER
        val user = Build.USER
        val hardware = Build.HARDWARE
        val host = Build.HOST
        val bootloader = Build.BOOTLOADER
        val radioVersion = Build.getRadioVersion()
        val operatorName: String? = telephonyHelper.getOperatorName()
        val serial = telephonyHelper.getSerialNumber()
        val simSerialNumber = telephonyHelper.getSimSerialNumber()
        val subscribeId: String? = telephonyHelper.getSubscribeId()
        val meid = DeviceUtil.getDeviceId()

        val dGLVersion = coreVersion

        val adjustId: String? = deviceService.getAdjustId()
        // The build, telephony and extra identifiers are serialized with fastjson into one JSON
        // string, which travels as a single field of ClientOpenInfo.
        val androidReserveInfo: String =
            JSON.toJSONString(
                IBigDataMonitor.AndroidReserveInfo(
                    product,
                    cpuAbi,
                    device,
                    brand,
                    board,
                    manufacturer,
                    user,
                    hardware,
                    host,
                    sdkVersion,
                    bootloader,
                    radioVersion,
                    operatorName,
                    serial,
                    simSerialNumber,
                    subscribeId,
                    meid,
                    dGLVersion,
                    devId,
                    adjustId,
                    openTimes,
                    deviceService.isAndroidOnPC()
                )
            )
        val engineType = DeviceUtil.getEngineInfo("engineType")
        val engineVersion = DeviceUtil.getEngineInfo("engineVersion")

        // Every argument is positional, so the order must match the ClientOpenInfo constructor;
        // swapping two neighbours of the same type would still compile.
        return IBigDataMonitor.ClientOpenInfo(
            userAgent,
            ip,
            launchId,
            afId,
            pkgName,
            deviceDcid,
            referralDate,
            networkType,
            deviceOs,
            deviceLanguage,
            deviceModel,
            osVersion,
            deviceIdType,
            androidId,
            deviceType,
            appId,
            appKey,
            operator,
            timestamp,
            openTime,
            timezone,
            versionNr,
            emulator,
            rooted,
            screenSize,
            screenWeight,
            userBlock,
            totalBlock,
            internalTotalSize,
            internalUsedSize,
            canObtainOAIDFlag,
            aaid,
            oaid,
            afIsPreInstalled,
            androidReserveInfo,
            engineType,
            engineVersion
        )
    }
}
