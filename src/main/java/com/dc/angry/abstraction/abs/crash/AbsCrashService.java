/*
 * Bridges crash-reporting calls to other parts of the app: custom keys go into the shared
 * CrashLogAdditive instance, crash callbacks go to a backend log service that is looked up on
 * first use and cached, and signals are sent to the current process. logException2 has an empty
 * body here.
 */
package com.dc.angry.abstraction.abs.crash;

import android.os.Process;

import com.dc.angry.abstraction.abs.exception.CrashLogAdditive;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.ICrashService;
import com.dc.angry.api.service.internal.IBackendLogService;
import com.dc.angry.base.arch.action.Action0;

import java.util.Map;

public abstract class AbsCrashService implements ICrashService {
    private IBackendLogService backendLogService;

    @Override
    public void logException2(int applicationCode, String errorTag,
                              String errorMessage, String description,
                              Map<String, String> params) {

    }

    @Override
    public void addStackCustomKey(String key, String value) {
        CrashLogAdditive.getInstance().putParam(key, value);
    }

    // 注册崩溃回调，交给后台日志服务处理
    @Override
    public void registerCrashEvent(Action0 message) {
        // If no backend log service can be found, the callback is not registered and no error is
        // raised.
        if (getBackendLogService() != null) {
            getBackendLogService().registerCrashCallback(message);
        }
    }

    @Override
    public void sendSystemSignal(int signal) {
        Process.sendSignal(Process.myPid(), signal);
    }

    private IBackendLogService getBackendLogService() {
        // A null lookup result is not cached, so the lookup is tried again on each later call
        // until a service is found.
        if (backendLogService == null) {
            backendLogService = ServiceFinderProxy.findService(IBackendLogService.class);
        }
        return backendLogService;
    }
}
