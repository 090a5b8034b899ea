package com.dc.angry.audience;

/**
 * Only two states, so a download still in progress also reports INVALID.
 */
public enum AdStatus {
    INVALID,   // 不存在或未初始化
    READY       // 已就绪
}
