package com.dc.angry.lib_ad_dc.core;

/**
 * One created ad: its placement, kind and jump URL, and whether its video is on disk.
 */
public class VideoBean {
    public final String placementId;
    public final DcAdType dcAdType;
    public boolean isPrepared;
    public final String jumpUrl;

    public VideoBean(String placementId, DcAdType dcAdType, boolean isPrepared, String jumpUrl) {
        this.placementId = placementId;
        this.dcAdType = dcAdType;
        this.isPrepared = isPrepared;
        this.jumpUrl = jumpUrl;
    }
}
