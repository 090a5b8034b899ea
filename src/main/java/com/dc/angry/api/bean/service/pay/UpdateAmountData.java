package com.dc.angry.api.bean.service.pay;

/**
 * The pay center's answer to a local price update; only its arrival is read.
 */
public class UpdateAmountData {
}
