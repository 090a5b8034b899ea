/*
 * Channel contract covering real-name info, social binding, navigation pages and the float ball.
 * AuthenticateInfo stores two int flags.
 */
package com.dc.angry.api.service.external;

import com.dc.angry.base.task.ITask;

public interface IChannelService {

    class AuthenticateInfo {
        private int is_extra_bonus;
        private int is_adult;
        /**
         * Becomes true only through the two-argument constructor. The no-argument constructor and
         * the setters leave it unchanged, so a caller can tell whether values came from a
         * response.
         */
        public boolean isRequestSuccess = false;

        public AuthenticateInfo() {
        }

        public AuthenticateInfo(int is_extra_bonus, int is_adult) {
            this.is_extra_bonus = is_extra_bonus;
            this.is_adult = is_adult;
            this.isRequestSuccess = true;
        }

        public int getIs_adult() {
            return is_adult;
        }

        public int getIs_extra_bonus() {
            return is_extra_bonus;
        }

        public void setIs_adult(int is_adult) {
            this.is_adult = is_adult;
        }

        public void setIs_extra_bonus(int is_extra_bonus) {
            this.is_extra_bonus = is_extra_bonus;
        }
    }

    //获取渠道实名信息
    AuthenticateInfo getUserAuthenticateInfo();

    //获取渠道支持绑定的社交平台列表
    String[] getBindSocialList();

    //渠道跳转社交平台绑定页面
    ITask<Void> jumpToSocialBindPage();

    //跳转便捷页面
    void jumpToConvenientPage();

    //进入主页面
    void mainView();

    //显示浮球
    void showFloatBall();

    //隐藏浮球
    void dismissFloatBall();






}
