package com.dc.angry.base.ex;

/**
 * Makes the error of one code, with an optional cause and plugin code and message.
 */
public interface IExFactory<E> {

    E create(Throwable throwable, Integer subCode, String subMessage);

    E create(Throwable throwable);

    E create();
}
