/*
 * Keeps the current game user, longe user, unregister info and GW token in memory, and mirrors the
 * two user records as fastjson strings in PreferManager. The update methods write to both memory
 * and preferences. The get...Info methods read memory first, then the stored JSON, then older
 * keys. The is...Login checks look only at memory, so a stored user alone never counts as logged
 * in.
 */
package com.dc.angry.inner.service.internal;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dc.angry.abstraction.abs.exception.CrashLogAdditive;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.utils.sp.PreferManager;

@ServiceProvider(IUserService.class)
public class UserService implements IUserService {

    /**
     * Set by the ILoginHelper finding in the provider; updateGameUserInfo calls it without a null
     * check.
     */
    ILoginHelper mLoginHelper;
    private String mGWToken;
    private ILoginService.UserInfo mGameUserInfo;
    private ILoginService.UserInfo mLongeUserInfo;
    private UnregisterUserInfo mUnregisterUserInfo;

    @Override
    public String getLongeToken() {
        if (isLongeUserLogin()) {
            return mLongeUserInfo.getToken();
        }
        return null;
    }

    @Override
    public String getUserId() {
        if (!isGameUserLogin()) {
            // Returns an empty string, not null, when no game user is in memory, unlike
            // getLongeToken.
            return "";
        }
        return mGameUserInfo.getUid();
    }

    @Override
    public void updateGWToken(String token) {
        // A null or empty token is ignored, so the previous GW token stays.
        if (!TextUtils.isEmpty(token)) {
            mGWToken = token;
        }
    }

    @Override
    public void updateLongeUserInfo(ILoginService.UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        mLongeUserInfo = userInfo;
        // Passing null clears only mUnregisterUserInfo and leaves the user fields alone, so the
        // longe user just set survives.
        updateUnregisterUserInfo(null);
        PreferManager.set("longe_login_user_info", JSON.toJSONString(userInfo));
    }

    @Override
    public void cleanUserCache() {
        mLongeUserInfo = null;
        mGameUserInfo = null;
        // Clears memory and both stored records but leaves mGWToken and mUnregisterUserInfo as
        // they are.
        PreferManager.set("login_user_info", "");
        PreferManager.set("longe_login_user_info", "");
    }

    @Override
    public void updateGameUserInfo(ILoginService.UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        mGameUserInfo = userInfo;
        // The user's token becomes the GW token only outside the V4 user center, and updateGWToken
        // drops an empty token.
        if (!mLoginHelper.isV4UserCenter()) {
            updateGWToken(userInfo.getToken());
        }
        CrashLogAdditive.getInstance().putParam("User id", userInfo.getUid());
        PreferManager.set("login_user_info", JSON.toJSONString(userInfo));
    }

    @Override
    public ILoginService.UserInfo getGameUserInfo() {
        if (mGameUserInfo != null) {
            return mGameUserInfo;
        }
        // The stored record is parsed again on each call and never put into mGameUserInfo, so
        // isGameUserLogin stays false after this returns a user.
        final String kuUserJson = PreferManager.get("login_user_info", "");
        if (TextUtils.isEmpty(kuUserJson)) {
            // fall back to the older local token / login type pair and consume it once
            String userId = PreferManager.get("local_token", "");
            String provider = PreferManager.get("login_type", "");
            if (!TextUtils.isEmpty(userId)
                    && !TextUtils.isEmpty(provider)) {
                // Example: local_token "abc" and login_type "device" give a user built with true
                // as the third argument, then "device" and "abc". Both keys are then removed, so
                // the next call with no stored record returns null.
                ILoginService.UserInfo fakeUser = new ILoginService.UserInfo(null, null, "device".equals(provider),
                        provider,
                        userId);
                PreferManager.remove("local_token", "");
                PreferManager.remove("login_type", "");
                return fakeUser;
            }
            return null;
        }
        try {
            return JSON.parseObject(kuUserJson, ILoginService.UserInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            // json格式不合法，则清空缓存
            PreferManager.set("login_user_info", "");
        }
        return null;
    }

    @Override
    public ILoginService.UserInfo getLongeUserInfo() {
        if (mLongeUserInfo != null) {
            return mLongeUserInfo;
        }
        final String longeUserJson = PreferManager.get("longe_login_user_info", "");
        if (TextUtils.isEmpty(longeUserJson)) {
            // one-time migration: reuse the cached game user as the longe user
            if (!PreferManager.get("migrate_user_from_v3_flag", false)) {
                // The flag is set even when this returns null, so the fallback runs only once; it
                // may also consume the older keys that getGameUserInfo reads.
                final ILoginService.UserInfo gameUserCache = getGameUserInfo();
                PreferManager.set("migrate_user_from_v3_flag", true);
                return gameUserCache;
            }
            return null;
        }
        try {
            return JSON.parseObject(longeUserJson, ILoginService.UserInfo.class);
        } catch (Exception ex) {
            // json格式不合法，则清空缓存
            PreferManager.set("longe_login_user_info", "");
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public String getGWToken() {
        return mGWToken;
    }

    @Override
    public UnregisterUserInfo getUnregisterUserInfo() {
        return mUnregisterUserInfo;
    }

    @Override
    public boolean isCurrentUnregisterUser() {
        return mUnregisterUserInfo != null;
    }

    @Override
    public boolean isGameUserLogin() {
        return mGameUserInfo != null;
    }

    @Override
    public boolean isLongeUserLogin() {
        return mLongeUserInfo != null;
    }

    @Override
    public void updateUnregisterUserInfo(UnregisterUserInfo unregisterUserInfo) {
        // A non-null value clears both users from memory; null clears only the unregister info.
        if (unregisterUserInfo != null) {
            mLongeUserInfo = null;
            mGameUserInfo = null;
        }
        this.mUnregisterUserInfo = unregisterUserInfo;
    }

    @Override
    public void userLogout() {
        // Only memory is cleared; the stored records stay, so the get...Info methods can still
        // return them.
        mGameUserInfo = null;
        mLongeUserInfo = null;
    }
}
