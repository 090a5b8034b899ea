/*
 * The login operations that each user-center edition provides: social login, third-party login and
 * uploading an auth result, each returned as a task.
 */
package com.dc.angry.inner.service.helper.edition;

import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.base.task.ITask;

public interface EditionLoginHelper {

    ITask<ILoginHelper.LoginResultInfo> socialLogin(ISocialLoginService.UidAndToken uidAndToken, String realPlatform, boolean isGuest);

    ITask<ILoginHelper.LoginResultInfo> thirdLogin(ISocialLoginService.UidAndToken uidAndToken, String realPlatform, boolean isGuest);

    /**
     * The type argument goes through convertAuthType before it is sent.
     */
    ITask<Void> uploadAuthInfo(boolean isSuccess, int type, int state, ILoginHelper.LoginResultInfo loginResultInfo);
}
