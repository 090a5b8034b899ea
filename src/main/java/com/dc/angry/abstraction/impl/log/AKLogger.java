/*
 * Static logging facade whose calls all go to one swappable ILogService. Until a real service is
 * ready, a CacheLogService buffers each call. When the Android onCreate fires, a background task
 * either installs a console logger, when no ILogInnerService exists, or registers popCachedLogs as
 * that service's init callback. popCachedLogs swaps in the ready service and replays the buffered
 * calls in order.
 */
package com.dc.angry.abstraction.impl.log;

import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.ILogInnerService;
import com.dc.angry.api.service.internal.ILogService;
import com.dc.angry.api.service.internal.IThirdSdkService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.task.ITask;
import com.dc.angry.utils.common.UIHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ServiceProvider(IThirdSdkService.class)
public class AKLogger implements IThirdSdkService,  IServiceLifecycle<Object> {
    /**
     * volatile so a swap made on the background thread is seen by callers on every thread.
     */
    private static volatile ILogService log = new CacheLogService();

    public AKLogger() {
    }

    public static void debug(String info) {
        log.debug(info);
    }

    public static void doMonitor(Object extra) {
        log.doMonitor(extra);
    }

    public static void error(String info) {
        log.error(info);
    }

    public static void event(String eventType, String eventId, ILogService.EventBean extra) {
        log.event(eventType, eventId, extra);
    }

    public static void event(String eventType, String eventId, Map<String, ?> extra) {
        log.event(eventType, eventId, extra);
    }

    public static void fatal(String info) {
        log.fatal(info);
    }

    public static void info(String info) {
        log.info(info);
    }

    /**
     * The reference is swapped before the cache is drained, so new calls go straight to the new
     * service while the older ones are replayed. Only a CacheLogService holds anything to replay;
     * on a later swap nothing is replayed and 0 is returned. Otherwise the result is the number of
     * replayed calls.
     */
    private int popCachedLogs(ILogService logService) {
        List<Action1<ILogService>> cacheLogs;
        ILogService previous = log;
        log = logService;
        if (previous instanceof CacheLogService) {
            cacheLogs = ((CacheLogService) previous).popCacheLogs();
        } else {
            cacheLogs = new ArrayList<>();
        }
        for (Action1<ILogService> task : cacheLogs) {
            task.call(log);
        }
        return cacheLogs.size();
    }

    public static ITask<Boolean> sendDcMonitor( String httpPath, Map<String, ?> extra) {
        return log.sendDcMonitor(httpPath, extra);
    }

    public static void trace(String info) {
        log.trace(info);
    }

    public static void vital(String vitalType, String vitalId, Map<String, ?> extra) {
        log.vital(vitalType, vitalId, extra);
    }

    public static void warn(String info) {
        log.warn(info);
    }


    @Override
    public void onServiceStart() {
        // The switch waits for onCreate and then runs on a sub-thread, so the service lookup and
        // callback registration stay off the UI thread.
        androidService.getLifeCycle().getOnCreate().subscribe(savedInstanceState -> UIHandler.INSTANCE.runOnSubThread(() -> {
            ILogInnerService logInnerService = ServiceFinderProxy.findService(ILogInnerService.class);
            if (logInnerService == null) {
                popCachedLogs(new ConsoleLogService());
            } else {
                logInnerService.registerInitCallback(this::popCachedLogs);
            }
        }));
    }

    @Override
    public void onServiceLoad(Object extra) {
    }

    @Override
    public void onServiceUnload() {
    }

    /**
     * Filled by the generated provider before onServiceStart uses it.
     */
    IAndroidService androidService;
}
