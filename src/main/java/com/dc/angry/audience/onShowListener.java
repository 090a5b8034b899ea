package com.dc.angry.audience;

/**
 * Outcome of an ad show: true when the video was watched to the end.
 */
public interface onShowListener {
    void onResult(boolean complete);
}
