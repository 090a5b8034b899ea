/*
 * Result of checking an earlier order. isSuccess is true only when errCode is 0. errCode starts at
 * -6000, so a response that never sets it counts as a failure.
 */
package com.dc.angry.api.bean.service.pay;

public class CheckOldOrderData {

    private int errCode = -6000;
    private boolean is_test;
    private String msg;
    private String orderId;


    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isIs_test() {
        return is_test;
    }

    public boolean isSuccess(){
        return errCode==0;
    }

    public void setIs_test(boolean is_test) {
        this.is_test = is_test;
    }

}
