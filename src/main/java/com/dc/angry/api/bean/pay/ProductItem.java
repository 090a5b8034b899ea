/*
 * Immutable description of a purchasable product read from JSON. fastjson builds it through the
 * @JSONCreator constructor, matching each snake_case key to a parameter, and the annotated getters
 * write the same keys back, so a round trip keeps the names. Besides the local amount and
 * currency, it carries remote and display values as plain strings, with no conversion between
 * them.
 */
package com.dc.angry.api.bean.pay;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

public class ProductItem {

    private final String payId;
    private final float amount;
    private final String currency;
    private final String remote_amount;
    private final String remote_currency;
    private final String show_amount;
    private final int product_type;

    /**
     * Every field is final and set only here, so the object cannot change after fastjson builds
     * it.
     */
    @JSONCreator
    public ProductItem(
            @JSONField(name = "pay_id") String payId,
            @JSONField(name = "amount") float amount,
            @JSONField(name = "currency") String currency,
            @JSONField(name = "remote_amount") String remote_amount,
            @JSONField(name = "remote_currency") String remote_currency,
            @JSONField(name = "show_amount") String show_amount,
            @JSONField(name = "product_type") int product_type
    ) {
        this.payId = payId;
        this.amount = amount;
        this.currency = currency;
        this.remote_amount = remote_amount;
        this.remote_currency = remote_currency;
        this.show_amount = show_amount;
        this.product_type = product_type;
    }

    @JSONField(name = "amount")
    public float getAmount() {
        return amount;
    }

    @JSONField(name = "currency")
    public String getCurrency() {
        return currency;
    }

    /**
     * The annotation makes the output key pay_id, matching the constructor's input key, instead of
     * the Java name payId.
     */
    @JSONField(name = "pay_id")
    public String getPayId() {
        return payId;
    }

    /**
     * product_type is a bare int whose values are not interpreted anywhere in this class.
     */
    @JSONField(name = "product_type")
    public int getProduct_type() {
        return product_type;
    }

    @JSONField(name = "remote_amount")
    public String getRemote_amount() {
        return remote_amount;
    }

    @JSONField(name = "remote_currency")
    public String getRemote_currency() {
        return remote_currency;
    }

    @JSONField(name = "show_amount")
    public String getShow_amount() {
        return show_amount;
    }
}
