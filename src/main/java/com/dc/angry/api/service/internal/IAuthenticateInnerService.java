/*
 * Runs real-name authentication for a finished login, taking its result info and completing with
 * the user's real-name info as a task.
 */
package com.dc.angry.api.service.internal;

import com.dc.angry.api.service.external.IAuthenticateService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.base.task.ITask;

/**
 * Real-name authentication right after a login.
 */
public interface IAuthenticateInnerService {
    ITask<IAuthenticateService.RealNameInfo> authenticate(ILoginHelper.LoginResultInfo loginResultInfo);
}
