/*
 * Implements the account service by forwarding each account call to an IAccountOperator chosen
 * when the service starts. onServiceStart asks mLoginHelper whether the V4 user center is in use,
 * builds AccountOperatorV4 or AccountOperatorV3 to match, and calls inject on it. After that,
 * arguments pass through in the same order and the operator's result comes back unchanged.
 */
package com.dc.angry.inner.service.external;

import com.dc.angry.api.bean.service.login.UserInfoData;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IAccountService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.task.ITask;
import com.dc.angry.inner.service.helper.account.AccountOperatorV3;
import com.dc.angry.inner.service.helper.account.AccountOperatorV4;
import com.dc.angry.inner.service.helper.account.IAccountOperator;

import java.util.List;

@ServiceProvider(IAccountService.class)
class AccountService implements IAccountService, IServiceLifecycle<Object> {

  /**
   * mUserService, mAndroidService, mDeviceService and mLoginHelper are package-private and never
   * assigned in this class; only mLoginHelper is read here.
   */
  IUserService mUserService;
  IAndroidService mAndroidService;
  IDeviceService mDeviceService;
  ILoginHelper mLoginHelper;
  /**
   * Null until onServiceStart runs, so every delegating method below needs the service started
   * first.
   */
  private IAccountOperator mAccountOperator;

  public AccountService() {}

  @Override
  public ITask<AngryVoid> accountBindEmail(String newEmail, String newCaptcha) {
    return mAccountOperator.accountBindEmail(newEmail,newCaptcha);
  }

  @Override
  public ITask<AngryVoid> bind(String phoneNum) {
    return mAccountOperator.bind(phoneNum);
  }

  @Override
  public ITask<AngryVoid> changeBindEmail(String oldEmail, String oldCaptcha, String newEmail, String newCaptcha) {
    return mAccountOperator.changeBindEmail(oldEmail,oldCaptcha,newEmail,newCaptcha);
  }

  @Override
  public ITask<Boolean> checkEmailIsBind(String bindEmail) {
    return mAccountOperator.checkEmailIsBind(bindEmail);
  }

  @Override
  public ITask<AngryVoid> checkOldMailCaptcha(String checkType, String checkEmail) {
    return mAccountOperator.checkOldMailCaptcha(checkType,checkEmail);
  }

  @Override
  public void deleteToken() {
   // Unlike the other calls, this returns nothing, so the caller has no task to wait on or to
   // learn of a failure from.
   mAccountOperator.deleteToken();
  }

  @Override
  public ITask<ILoginService.UserInfo> emailLogin(String email, String password) {
    return mAccountOperator.emailLogin(email,password);
  }

  @Override
  public ITask<List<String>> getBindingList() {
    return mAccountOperator.getBindingList();
  }

  @Override
  public ITask<AngryVoid> getCaptchaFromEmail(String email, int type) {
    return mAccountOperator.getCaptchaFromEmail(email,type);
  }

  @Override
  public ITask<List<String>> getEmailListByDeviceId(String deviceId) {
    return mAccountOperator.getEmailListByDeviceId(deviceId);
  }

  @Override
  public void onServiceStart() {
    // mLoginHelper must be non-null by now. The version is checked once per start, so a later
    // change takes effect only when onServiceStart runs again.
    if (mLoginHelper.isV4UserCenter()) {
      mAccountOperator = new AccountOperatorV4();
    } else {
      mAccountOperator = new AccountOperatorV3();
    }
    // The new operator's inject runs once per start, after the field is assigned and before this
    // method returns.
    mAccountOperator.inject();
  }

  @Override
  public ITask<UserInfoData> queryUserInfo() {
    return mAccountOperator.queryUserInfo();
  }

  @Override
  public ITask<ILoginService.UserInfo> refreshUserToken() {
    return mAccountOperator.refreshUserToken();
  }

  @Override
  public ITask<ILoginService.UserInfo> registerAccountFromEmail(String email, String captcha, String pwd, String pwd1, String checkPwd) {
    // Both password values and checkPwd go through untouched; any comparison between them is left
    // to the operator.
    return mAccountOperator.registerAccountFromEmail(email, captcha, pwd, pwd1, checkPwd);
  }

  @Override
  public ITask<AngryVoid> resetPasswordByEmail(String email, String newPassword, String captcha, int appId) {
    return mAccountOperator.resetPasswordByEmail(email, newPassword, captcha, appId);
  }

  @Override
  public ITask<AngryVoid> revokeUnregisterAccount() {
    return mAccountOperator.revokeUnregisterAccount();
  }

  @Override
  public ITask<ILoginService.UserInfo> tokenLogin() {
    return mAccountOperator.tokenLogin();
  }

  @Override
  public ITask<AngryVoid> unregisterAccount() {
    return mAccountOperator.unregisterAccount();
  }

  /**
   * The load and unload hooks do nothing; all setup happens in onServiceStart.
   */
  @Override
  public void onServiceLoad(Object o) {

  }


  @Override
  public void onServiceUnload() {

  }
}
