/*
 * Callbacks for a user's login and logout. onLogin hands an AccessToken, a value object whose six
 * fields are final and set only through its constructor in argument order; onLogout gets an int
 * type.
 */
package com.dc.angry.base.proxy;

public interface IUserStateListener {

    void onLogin(AccessToken token);

    void onLogout(int type);

    class AccessToken {
        public final String uid;
        public final String token;
        public final String attach;
        public final String refreshToken;
        public final String loginType;
        public final boolean isTourist;

        public AccessToken(String uid, String token, String attach, String refreshToken, String loginType, boolean isTourist) {
            this.uid = uid;
            this.token = token;
            this.attach = attach;
            this.refreshToken = refreshToken;
            this.loginType = loginType;
            this.isTourist = isTourist;
        }
    }
}
