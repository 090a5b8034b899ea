/*
 * Defines the ad-service contract. A caller registers a placement with create to get a string
 * reference, passes that reference to load, checks getStatus, then calls show, and finally calls
 * destroy to drop the reference. Load outcomes come back asynchronously through AdLoadResult.
 */
package com.dc.angry.lib_ad_dc.api;

import com.dc.angry.lib_ad_dc.core.AdShowStatus;
import com.dc.angry.lib_ad_dc.core.DcAdType;
import com.dc.angry.plugin_ad_dc_inner_new.utils.Action1;
import com.dc.angry.plugin_ad_dc_inner.utils.Action2;

public interface IDcAdService {

    /**
     * load ad request
     */
    void load(String adRef, int timeout, Action1<AdLoadResult> action1);

    /**
     * show ad
     */
    void show(String adRef, Action2<Boolean, AdShowStatus> skipWhenFinished);

    /**
     * destroy adRef
     */
    void destroy(String adRef);

    /**
     * register placement
     */
    String create(String placementId);
    /**
     * Variant that also takes the URL the ad opens; the implementation chooses the ad type.
     */
    String create(String placementId, String jumpUrl);

    /**
     * register placement
     */
    String create(String placementId, DcAdType dcAdType, String jumpUrl);

    /**
     * @return true if no ad is showing and the ad for adRef is prepared
     */
    boolean getStatus(String adRef);

    /**
     * Immutable load outcome: flag tells whether it succeeded, and code and reason describe it.
     */
    class AdLoadResult {
        private final boolean flag;
        private final int code;
        private final String reason;

        public AdLoadResult(boolean flag, int code, String reason) {
            this.flag = flag;
            this.code = code;
            this.reason = reason;
        }

        public int getCode() {
            return code;
        }

        public String getReason() {
            return reason;
        }

        public boolean isFlag() {
            return flag;
        }
    }
}
