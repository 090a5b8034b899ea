/*
 * A client exception that is never retried, because isRetryable always returns false. Callers may
 * attach extra text that getMessage appends to the parent message.
 */
package com.amazonaws;

public class ResetException extends SdkClientException {
    private static final long serialVersionUID = 1;
    private String extraInfo;

    public ResetException(String str, Throwable th) {
        super(str, th);
    }

    public ResetException(Throwable th) {
        super("", th);
    }

    public ResetException(String str) {
        super(str);
    }

    public ResetException() {
        super("");
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        // With message "m" and extraInfo "x" the result is "m;  x". A null extraInfo returns the
        // parent message unchanged.
        return this.extraInfo != null ? message + ";  " + this.extraInfo : message;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    public void setExtraInfo(String str) {
        this.extraInfo = str;
    }
}
