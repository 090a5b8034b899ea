/*
 * Sends engine-side exceptions and leveled logs to the backend log service as engine-type crash
 * records, with the custom keys held in CrashLogAdditive put in front of the message text.
 */
package com.dc.angry.inner.service.external;

import com.dc.angry.abstraction.abs.exception.CrashLogAdditive;
import com.dc.angry.api.bean.log.CrashLogInfo;
import com.dc.angry.api.service.external.IEngineLogService;
import com.dc.angry.api.service.internal.IBackendLogService;
import com.dc.angry.base.apt.ano.ServiceProvider;

@ServiceProvider(IEngineLogService.class)
public class EngineLogService implements IEngineLogService {
  @Override
  public void addStackCustomKey(String key, String value) {
    CrashLogAdditive.getInstance().putParam(key,value);
  }

  @Override
  public void logException(String exception) {
    CrashLogInfo info = new CrashLogInfo();
    // The extras string comes first, so in stack_msg the exception text follows the stored keys.
    info.stack_msg = CrashLogAdditive.getInstance().generateExtras() + exception;
    info.crash_type = CrashLogInfo.CrashType.engine;
    mBackendLogService.dumpCrash(info);
  }

  @Override
  public void logWithLevel(String log, String level) {
    CrashLogInfo info = new CrashLogInfo();
    info.stack_msg = CrashLogAdditive.getInstance().generateExtras() + log;
    info.crash_type = CrashLogInfo.CrashType.engine;
    info.level = level;
    mBackendLogService.dumpCrash(info);
  }

  /**
   * Not assigned in this class; it must be set before logException or logWithLevel is called.
   */
  IBackendLogService mBackendLogService;
}
