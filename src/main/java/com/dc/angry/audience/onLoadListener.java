package com.dc.angry.audience;

/**
 * Outcome of an ad load: success, then the code (-1 on success) and the reason.
 */
public interface onLoadListener {
    void onResult(boolean success, int code, String reason);
}
