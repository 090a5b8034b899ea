/*
 * Controls individual ad instances identified by string ids. create or createWithType returns an
 * id, and every other call takes that id. load reports an AdLoadResult through an ITask, and show
 * completes with AngryVoid or fails. Privacy flags for COPPA and GDPR are passed in bulk through
 * setRegulationsStatus. Failures use AdExFactory, whose create(Throwable) also copies a
 * sub-message pulled from the cause into extraMsg.
 */
package com.dc.angry.api.service.external;

import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.task.ITask;

import java.util.Map;

public interface IAdManagerService {
    enum AdType{
        REWARD,
        INTERSTITIAL,
        INTERSTITIAL_IMAGE,
        INTERSTITIAL_VIDEO,
    }

    enum AdEvent{
        ENTER_SCREEN,
        ENTER_SCENE,
        PROCEED_TO_WATCH,
        CANCEL_WATCH,
        SET_CUSTOM_INFO,
    }

    /**
     * A mutable result: flag marks success, and code and msg carry the details.
     */
    class AdLoadResult{
        public boolean flag;
        public int code;
        public String msg;
        public AdLoadResult(boolean flag, int code, String msg) {
            this.flag = flag;
            this.code = code;
            this.msg = msg;
        }
    }

    /**
     * The returned id is the handle that destroy, getStatus, setEvent, load and show expect.
     */
    String create(String appId);
    String createWithType(String appId,String adType);
    void destroy(String adId);
    boolean getStatus(String adId);
    void setEvent(String adId,Map<String,Object> params);
    void setRegulationsStatus(boolean isCOPPAUnderAge, boolean isUserInGDPR, boolean hasUserConsent);
    ITask<AdLoadResult> load(String adId, int timeout);
    ITask<AngryVoid> show(String adId);

    enum AdExFactory implements IExFactory<AdEx> {
        AD_PARAM_ERROR(903001,"客户端调用接口时，传参存在问题"),
        AD_NOT_READY(903002,"调用广告展示接口时，广告还未准备完成"),
        AD_NOT_PERMIT_REWARD(903003,"用户未满足获取奖励的需求"),
        /**
         * Declared before 903004, so ordinal order and code order differ here; sort by code rather
         * than ordinal.
         */
        AD_USER_CANCEL_WATCH(903005,"用户取消观看广告"),
        AD_PLAYBACK_FAILED(903004,"广告播放失败了"),
        AD_THIRD_AD_SHOW_ERROR(903006,"播放广告，第三方广告内部异常"),

        /**
         * 903999 is the catch-all for failures that match no other constant.
         */
        AD_UNKNOWN(903999,"SDK发生了未知异常")
        ;

        private final int code;
        private final String message;

        AdExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public AdEx create(Throwable ex, Integer extraCode, String extraMsg) {
            return new AdEx(message,code,ex,extraCode,extraMsg);
        }

        @Override
        public AdEx create(Throwable ex) {
            // extraMsg is filled from the cause through DcEx.extractSubMessage, while extraCode
            // stays null.
            return create(ex,null, DcEx.extractSubMessage(ex));
        }

        @Override
        public AdEx create() {
            // Delegates with a null cause, so extractSubMessage also receives null.
            return create(null);
        }
    }
    class AdEx extends DcEx {

        private AdEx(String message, int code, Throwable cause, Integer extraCode, String extraMessage) {
            super(message, code, cause, extraCode, extraMessage);
        }
    }
}
