/*
 * Holds the pay center's answer to an order list query, with the orders nested one level down in
 * data.order_info.
 */
package com.dc.angry.api.bean.service.pay;

import com.dc.angry.api.bean.service.pay.data.OrderInfo;

import java.util.List;

/**
 * The pay center's answer to an order list query. Code 0 is success.
 */
public class QueryOrderListData {
    /**
     * Stays -1 until set, so an instance whose code was never set is never a success.
     */
    private int code = -1;
    private String info;
    private Data data;

    /**
     * order_info stays null when no list was set, so callers check both data and the list before
     * reading it.
     */
    public static class Data {
        private List<OrderInfo> order_info;

        public List<OrderInfo> getOrder_info() {
            return order_info;
        }

        public void setOrder_info(List<OrderInfo> order_info) {
            this.order_info = order_info;
        }
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
