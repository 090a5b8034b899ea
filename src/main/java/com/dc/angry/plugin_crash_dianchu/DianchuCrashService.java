package com.dc.angry.plugin_crash_dianchu;

import com.dc.angry.abstraction.abs.crash.AbsCrashService;
import com.dc.angry.abstraction.abs.exception.CrashLogAdditive;
import com.dc.angry.api.bean.log.CrashLogInfo;
import com.dc.angry.api.service.external.ICrashService;
import com.dc.angry.api.service.internal.IBackendLogService;
import com.dc.angry.base.apt.ano.ServiceProvider;

/**
 * The crash service over the SDK's own log backend: the game's exceptions become crash records,
 * and the user id and custom keys join the extras that CrashLogAdditive adds to every crash.
 */
@ServiceProvider(ICrashService.class)
public class DianchuCrashService extends AbsCrashService {

    IBackendLogService mBackendLogService;

    /**
     * Lines logged so far; they follow the stack of every crash dumped after them.
     */
    private final StringBuffer logs = new StringBuffer();

    @Override
    public void logException(String msg) {
        CrashLogInfo info = new CrashLogInfo();
        info.stack_msg = CrashLogAdditive.getInstance().generateExtras() + msg;
        info.crash_type = CrashLogInfo.CrashType.engine;
        mBackendLogService.dumpCrash(info);
    }

    @Override
    public void setUserId(String uid) {
        CrashLogAdditive.getInstance().putParam(CrashLogAdditive.KEY_USER_ID, uid);
    }

    @Override
    public void log(String msg) {
        if (logs.length() == 0) {
            mBackendLogService.registerExtraStackCallback(logs::toString);
        }
        logs.append(msg).append('\n');
    }

    @Override
    public void setCustomKey(String key, String value) {
        CrashLogAdditive.getInstance().putParam(key, value);
    }
}
