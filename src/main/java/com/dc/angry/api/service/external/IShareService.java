/*
 * Declares the share contract: share takes a ShareInfo and completes with a String. The ShareInfo
 * describes a link or an image (SHARE_TYPE_LINK or SHARE_TYPE_IMAGE), the target social platform,
 * and a title and description. Errors are ShareEx values from ShareExFactory, whose extra
 * overloads attach a third-party code with or without a cause.
 */
package com.dc.angry.api.service.external;

import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.task.ITask;

/**
 * 分享模块接口
 */
public interface IShareService {

    ITask<String> share(ShareInfo shareInfo);

    class ShareEx extends DcEx {

        private ShareEx(String messageString, int messageCode,
                        Throwable throwable, Integer thirdCode, String thirdMessage) {
            super(messageString, messageCode, throwable, thirdCode, thirdMessage);
        }
    }

    enum ShareExFactory implements IExFactory<ShareEx> {

        SHARE_PARAM_ERROR(907001, "客户端调用接口时，传参存在问题"),
        SHARE_THIRD_ERROR(907002, "分享时，第三方返回错误"),
        SHARE_THIRD_CANCEL(907003, "分享时，用户取消操作"),
        SHARE_UNKNOWN(907999, "SDK发生了未知异常");

        private final int code;
        private final String message;

        ShareExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public ShareEx create(Throwable throwable, Integer thirdCode, String thirdMessage) {
            return new ShareEx(message, code, throwable, thirdCode, thirdMessage);
        }

        @Override
        public ShareEx create(Throwable throwable) {
            return create(throwable, null, DcEx.extractSubMessage(throwable));
        }

        public ShareEx create(int error_code) {
            return create(null, error_code, null);
        }

        @Override
        public ShareEx create() {
            // A null argument cannot bind to create(int), so this call resolves to
            // create(Throwable) without needing a cast.
            return create(null);
        }

        /**
         * Keeps the cause and its extracted sub-message, and boxes the int subCode into the third
         * code.
         */
        public ShareEx create(Throwable throwable, int subCode) {
            return create(throwable, subCode, DcEx.extractSubMessage(throwable));
        }
    }


    class ShareInfo {
        public String shareType;                                   // 分享类型：图片(image)、链接(link)
        public int shareScene;                                     // 是否分享至好友  1 分享至好友  0 不分享至好友

        public String shareSocial;                                 // 分享社交平台
        public String shareData;                                   // 分享数据，根据type类型，设置为base64格式图片或链接
        public String title;                                       // 分享标题
        public String desc;                                        // 分享的文字说明
    }

    String SHARE_TYPE_LINK = "link";
    String SHARE_TYPE_IMAGE = "image";

    /**
     * Both constants equal 10 * 1024 * 1024 = 10,485,760 bytes, that is, 10 MB.
     */
    final int IMAGE_MAX_BYTES = 10 * 1024 * 1024;                  // 图片格式限制大小10MB,单位bytes
    final int IMAGE_LIMIT_10M = 10 * 1024 * 1024;                  //10M
}
