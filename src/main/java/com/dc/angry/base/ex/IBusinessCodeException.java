package com.dc.angry.base.ex;

/**
 * An error that carries a business code and a message for the user.
 */
public interface IBusinessCodeException {

    Integer getCode();

    String getUserMessage();
}
