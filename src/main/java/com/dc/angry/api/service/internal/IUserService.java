/*
 * Declares the session store for the logged-in user. It holds two separate UserInfo slots, one for
 * the game user and one for the longe user, plus a GW token and the saved state of an unregistered
 * user. Logout and cache clearing are separate calls.
 */
package com.dc.angry.api.service.internal;

import com.dc.angry.api.service.external.ILoginService;

public interface IUserService {
    // 账号登陆
    ILoginService.UserInfo getGameUserInfo();
    boolean isGameUserLogin();
    void updateGameUserInfo(ILoginService.UserInfo userInfo);
    void updateLongeUserInfo(ILoginService.UserInfo userInfo);

    // gw的阶段
    String getGWToken();
    void updateGWToken(String token);

    // longe登陆
    boolean isLongeUserLogin(); // 是否已登陆中台用户中心
    String getLongeToken(); // 获取中台用户中心登陆凭证token
    String getUserId();
    ILoginService.UserInfo getLongeUserInfo();

    void userLogout();

    void cleanUserCache();


    // GW 匿名用户相关信息保存
    void updateUnregisterUserInfo( UnregisterUserInfo unregisterUserInfo);
    boolean isCurrentUnregisterUser();
    UnregisterUserInfo getUnregisterUserInfo();

    /**
     * Holds an unregistered user's token, provider and tourist flag; all three are final, so a
     * change means passing a new instance to updateUnregisterUserInfo.
     */
    class UnregisterUserInfo {

        public UnregisterUserInfo(String token, String provider, boolean isTourist) {
            this.token = token;
            this.provider = provider;
            this.isTourist = isTourist;
        }

        /**
         * These three constants are shared key names, one for each of the token, provider and
         * tourist values.
         */
        public static final String LONGE_TOURIST = "longeTourist";
        public static final String LONGE_TOKEN = "longeToken";
        public static final String LONGE_PROVIDER = "longeProvider";

        private final String token;
        private final String provider;
        private final boolean isTourist;

        public String getProvider() {
            return provider;
        }

        public String getToken() {
            return token;
        }

        public boolean isTourist() {
            return isTourist;
        }
    }
}
