/*
 * Turns log beans and crash files into logger calls. Each bean is serialised and reparsed into a
 * JSON object, then sent either as an event under "android_old_log" or as a vital record.
 * onServiceStart waits for the protocol-agreement signal, then configures XCrash so that Java,
 * native and ANR crash files are read, stamped with client and SDK versions, and reported, and a
 * worker thread reports tombstones already on disk. Crash reports get text from the registered
 * extra-stack callbacks appended to their stack message, and then the registered crash callbacks
 * run.
 */
package com.dc.angry.inner.service.internal;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileIOUtils;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.api.bean.log.AnrLogInfo;
import com.dc.angry.api.bean.log.CrashLogInfo;
import com.dc.angry.api.bean.log.InteractionLogInfo;
import com.dc.angry.api.bean.log.NetworkContextLogInfo;
import com.dc.angry.api.bean.log.NetworkLogInfo;
import com.dc.angry.api.interfaces.log.INetworkLogDetector;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IBackendLogService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.func.Func0;
import com.dc.angry.inner.log.NetworkLogDetector;
import com.dc.angry.utils.common.CachePathUtils;
import com.dc.angry.utils.common.UIHandler;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import xcrash.TombstoneManager;
import xcrash.XCrash;

@ServiceProvider(IBackendLogService.class)
public class BackendLogService implements IBackendLogService, IServiceLifecycle<Object> {


    /**
     * These are sets, so registering the same callback instance twice keeps one entry, and
     * iteration order does not follow registration order.
     */
    private final Set<Action0> crashCallbackList = new HashSet<>();
    private final Set<Func0<String>> extraStackList = new HashSet<>();
    private final INetworkLogDetector mNetworkLogDetector = new NetworkLogDetector();

    IAndroidService mAndroidService;

    IDeviceService mDeviceService;

    IPackageService mPackageService;

    /**
     * The toJSONString then parseObject round trip turns any bean into a generic JSON object for
     * the logger, following fastjson's field rules.
     */
    private void delegateLogToEvent(String eventName, Object logInfo) {
        AKLogger.event(
                "android_old_log",
                eventName,
                JSON.parseObject(JSON.toJSONString(logInfo))
        );
    }

    private void delegateLogToVital(String vitalType, String vitalName, Object logInfo) {
        AKLogger.vital(
                vitalType, vitalName,JSON.parseObject(JSON.toJSONString(logInfo))
        );
    }

    /**
     * A single try wraps the whole loop, so the first callback that throws stops the remaining
     * ones and its error is dropped.
     */
    private void noticeCrashCallback() {
        try {
            for (Action0 action0 : crashCallbackList) {
                action0.call();
            }
        } catch (Throwable t) {
            // do nothing
        }

    }

    private void sendAnrLogFile(String logFile) {
        sendAnrLogFile(new File(logFile));
    }

    private void sendCrashLogFile(String logFile, CrashLogInfo.CrashType crashType) {
        sendCrashLogFile(new File(logFile), crashType);
    }

    @Override
    public void dumpAnr(AnrLogInfo anrLogInfo) {
        delegateLogToVital("vital_type_anr", "anr", anrLogInfo);
    }

    @Override
    public void dumpCrash(CrashLogInfo crashLogInfo) {
      // Starts from the file's stack text, and each extra-stack callback adds a newline plus its
      // string. For example, stack "A" with callbacks giving "B" and "C" becomes "A\nB\nC", in set
      // order.
      StringBuilder stackMsgBuilder = new StringBuilder(crashLogInfo.stack_msg);
        // A throwing callback ends the appending but keeps what was built so far, so the crash is
        // still reported.
        try {
          for (Func0<String> stringFunc0 : extraStackList) {
            stackMsgBuilder.append("\n");
            stackMsgBuilder.append(stringFunc0.call());
          }
        } catch (Throwable t) {
          // do nothing
        }

        crashLogInfo.stack_msg = stackMsgBuilder.toString();

        // The crash type's enum name, java or so, becomes the vital name.
        delegateLogToVital("vital_type_crash", crashLogInfo.crash_type.name(), crashLogInfo);
    }

    @Override
    public void dumpInteraction(InteractionLogInfo interactionLogInfo) {
        delegateLogToEvent("type_interaction", interactionLogInfo);
    }

    @Override
    public void dumpNetworkBroken(NetworkLogInfo networkLogInfo) {
        delegateLogToEvent("type_network_broken", networkLogInfo);
    }

    @Override
    public void dumpNetworkContext(NetworkContextLogInfo networkContextLogInfo) {
        delegateLogToEvent("type_network_context", networkContextLogInfo);
    }

    @Override
    public void onServiceStart() {
        // Crash capture is configured inside the agreement subscription, so no crash handler or
        // tombstone scan exists before that signal arrives.
        mAndroidService.getLifeCycle().getOnAgreeProtocol().subscribe(agreed -> {
                XCrash.InitParameters parameters = new XCrash.InitParameters();
                parameters.setAppVersion("3.2.10-rc.12");
                parameters.setLogDir(CachePathUtils.getLogDirPath());

                // Keeps 200 main logcat lines for Java crashes and turns off the extra dumps of
                // file descriptors, network info and other threads.
                parameters.setJavaLogcatMainLines(200);
                parameters.setJavaDumpFds(false);
                parameters.setJavaDumpNetworkInfo(false);
                parameters.setJavaDumpAllThreads(false);
                // Each callback receives the crash log's file path; the emergency argument is not
                // used.
                parameters.setJavaCallback((log, emergency) -> {
                    sendCrashLogFile(log, CrashLogInfo.CrashType.java);
                });

                parameters.setNativeLogcatMainLines(200);
                parameters.setNativeDumpElfHash(false);
                parameters.setNativeDumpFds(false);
                parameters.setNativeDumpMap(false);
                parameters.setNativeDumpNetwork(false);
                parameters.setNativeDumpAllThreads(false);
                parameters.setNativeCallback((log, emergency) -> {
                    sendCrashLogFile(log, CrashLogInfo.CrashType.so);
                });

                parameters.setAnrLogcatMainLines(200);
                parameters.setAnrDumpFds(false);
                parameters.setAnrDumpNetwork(false);
                parameters.setAnrCallback((log, emergency) -> {
                    sendAnrLogFile(log);
                });
                // Leftover tombstones are reported on a worker thread, with 3 s before the first
                // one and 1 s between files. Their folder is read after the wait, once
                // XCrash.init below has set it.
                UIHandler.INSTANCE.runOnSubThread(() -> {
                    SystemClock.sleep(3000);
                    File[] fileList = TombstoneManager.getAllTombstones();
                    // Files that match none of the three kinds are not reported, but they are
                    // still deleted below.
                    for (File file : fileList) {
                        if (TombstoneManager.isJavaCrash(file)) {
                            sendCrashLogFile(file, CrashLogInfo.CrashType.java);
                        } else if (TombstoneManager.isNativeCrash(file)) {
                            sendCrashLogFile(file, CrashLogInfo.CrashType.so);
                        } else if (TombstoneManager.isAnr(file)) {
                            sendAnrLogFile(file);
                        }
                        SystemClock.sleep(1000);
                        TombstoneManager.deleteTombstone(file);
                    }
                });
                XCrash.init(mAndroidService.getApplication(), parameters);
        });

    }

    @Override
    public INetworkLogDetector getNetworkDetector() {
        return mNetworkLogDetector;
    }

    @Override
    public void registerCrashCallback(Action0 callback) {
        // Crash callbacks run after every crash report, including reports of older tombstones
        // found at startup.
        crashCallbackList.add(callback);
    }

    @Override
    public void registerExtraStackCallback(Func0<String> callback) {
        extraStackList.add(callback);
    }

    @Override
    public void onServiceLoad(Object o) {

    }

    /**
     * Reads the whole ANR file into the stack message, adds the client version name, version code
     * and SDK version, reports it, then waits 1.5 s before deleting the file. Any failure, such as
     * an unreadable file or an unset service, is printed, and this method leaves the file in
     * place.
     */
    private void sendAnrLogFile(File logFile) {
        try {
            AnrLogInfo anrLogInfo = new AnrLogInfo();

            anrLogInfo.stack_msg = FileIOUtils.readFile2String(logFile);
            anrLogInfo.crash_app_version_name = mDeviceService.getClientVersion();
            anrLogInfo.crash_app_version_code = mDeviceService.getClientVersionCode();
            anrLogInfo.crash_sdk_version = mPackageService.getSdkVersion();

            dumpAnr(anrLogInfo);
            SystemClock.sleep(1500);
            TombstoneManager.deleteTombstone(logFile);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Follows the same steps as the ANR path, plus the crash type and the crash callbacks, which
     * run after dumpCrash and before the 1.5 s wait and the delete.
     */
    private void sendCrashLogFile(File logFile, CrashLogInfo.CrashType crashType) {
        try {
            CrashLogInfo crashLogInfo = new CrashLogInfo();
            crashLogInfo.crash_type = crashType;
            crashLogInfo.stack_msg = FileIOUtils.readFile2String(logFile);
            crashLogInfo.crash_app_version_name = mDeviceService.getClientVersion();
            crashLogInfo.crash_app_version_code = mDeviceService.getClientVersionCode();
            crashLogInfo.crash_sdk_version = mPackageService.getSdkVersion();
            dumpCrash(crashLogInfo);
            noticeCrashCallback();
            SystemClock.sleep(1500);
            TombstoneManager.deleteTombstone(logFile);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onServiceUnload() {

    }

}
