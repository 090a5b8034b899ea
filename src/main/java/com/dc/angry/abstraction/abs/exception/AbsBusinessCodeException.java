/*
 * Base runtime exception carrying a numeric business code, a user-facing message and a side list
 * of related errors. The shorter constructors pass nulls to the full one. addAllSuppressException
 * appends errors and takeSuppressedErrors drains them, both synchronized on the instance.
 */
package com.dc.angry.abstraction.abs.exception;

import com.dc.angry.base.ex.IBusinessCodeException;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBusinessCodeException extends RuntimeException implements IBusinessCodeException {

    private final Integer code;

    @Override
    public Integer getCode() {
        return code;
    }

    private final String userMessage;

    @Override
    public String getUserMessage() {
        return userMessage;
    }

    public AbsBusinessCodeException(Integer code) {
        this(code, null, null);
    }

    public AbsBusinessCodeException(Integer code, String userMessage) {
        this(code, userMessage, null);
    }

    public AbsBusinessCodeException(Integer code, String userMessage, Throwable cause) {
        // The message prefixes the code, so code 500 with no user message gives "[code:500]null".
        super("[code:" + code + "]" + userMessage, cause);
        this.code = code;
        this.userMessage = userMessage;
    }

    /**
     * Kept apart from Throwable's own suppressed list and guarded by the instance lock.
     */
    private final List<Throwable> mSuppressedExceptions = new ArrayList<>();

    /**
     * Collects exceptions suppressed while this error was being thrown,
     * skipping nulls and this exception itself.
     */
    public synchronized void addAllSuppressException(List<Throwable> t) {
        // Any throwable raised while reading the input list is swallowed, leaving elements already
        // copied in place.
        try {
            if (t == null) {
                return;
            }
            for (Throwable i : t) {
                if (i != null && i != this) {
                    mSuppressedExceptions.add(i);
                }
            }
        } catch (Throwable ignored) {
        }

    }

    public synchronized List<Throwable> takeSuppressedErrors() {
        // Copying and then clearing returns each collected error once; a second call returns an
        // empty list.
        List<Throwable> clone = new ArrayList<>(mSuppressedExceptions);
        mSuppressedExceptions.clear();
        return clone;
    }

    @Override
    public String toString() {
        // getLocalizedMessage yields the composed "[code:...]" message, so the code appears twice
        // in the output.
        return getClass().getName() +
                "[code: " + getCode() +
                ", message: " + getLocalizedMessage() +
                ']';
    }
}
