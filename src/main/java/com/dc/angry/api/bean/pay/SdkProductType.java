package com.dc.angry.api.bean.pay;

/**
 * The kinds of products. A configured product_type is the ordinal of its kind.
 */
public enum SdkProductType {
    CONSUME,
    NON_CONSUME,
    SUBSCRIPTION,
    SUBSCRIPTION_ONCE
}
