// Stand-in for the Facebook SDK (outside SDK, not served): the answer of a Facebook request.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
