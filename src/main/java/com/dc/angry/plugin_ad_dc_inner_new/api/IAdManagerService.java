/*
 * Contract for an ad service driven by references: init supplies the host activity and URL
 * prefixes, and create maps a placement to a new reference. load, getStatus, show and destroy then
 * act on that reference, and load and show answer through callbacks.
 */
package com.dc.angry.plugin_ad_dc_inner_new.api;

import android.app.Activity;

import com.dc.angry.plugin_ad_dc_inner_new.utils.Action1;

public interface IAdManagerService {

        void init(Activity activity, String[] prefixURL, String adTitle, String adDetail, String adDescribe);

        void init(Activity activity, String[] prefixURL);

        String create(String placementId);

        void load(String adRef, int timeout, Action1<AdLoadResult> callback);

        boolean getStatus(String adRef);

        void show(String adRef, Action1<Boolean> showCallBack);

        void destroy(String adRef);

        /**
         * Immutable load outcome. The implementation here sends flag true with code -1 on success,
         * and flag false with code 100, 102, 105, 106 or 107 on failure.
         */
        class AdLoadResult {
                private boolean flag;
                private int code;
                private String reason;

                public AdLoadResult(boolean flag, int code, String reason) {
                        this.flag = flag;
                        this.code = code;
                        this.reason = reason;
                }

                public boolean isFlag() {
                        return flag;
                }

                public int getCode() {
                        return code;
                }

                public String getReason() {
                        return reason;
                }
        }
}
