/*
 * Holds one in-app billing outcome: a numeric response, a message, a success flag, an optional
 * cause and, once setPurchases is called, the queried purchases.
 */
package com.dc.angry.abstraction.impl.pay;

import java.util.List;

/**
 * 通用返回结果封装类
 */
public class IabCommonResult {

    public static String MESSAGE_SUCCESS = "Iab success";
    public static int RESULT_OK = 0;

    /**
     * Response, message and success are set only by the constructors and have no setters.
     */
    private int mResponse;
    private String mMessage;
    private boolean mIsSuccess;
    private Throwable e;
    /**
     * The platform's purchases that a query answered, if any.
     */
    private List<?> purchases;

    /**
     * Leaves the exception null; use the four-argument constructor to attach a cause.
     */
    public IabCommonResult(int response, String message, boolean isSuccess) {
        mResponse = response;
        mMessage = message;
        mIsSuccess = isSuccess;
    }

    public IabCommonResult(int response, String message, boolean isSuccess, Throwable throwable) {
        mResponse = response;
        mMessage = message;
        mIsSuccess = isSuccess;
        e = throwable;
    }

    public Throwable getException() {
        return e;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResponse() {
        return mResponse;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    /**
     * Null until setPurchases is called; the list is stored and returned as given, not copied.
     */
    public List<?> getPurchases() {
        return purchases;
    }

    public void setPurchases(List<?> purchases) {
        this.purchases = purchases;
    }
}
