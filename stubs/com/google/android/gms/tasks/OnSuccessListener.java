// Stand-in for Play services tasks (outside SDK, not served): called when a task succeeds.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
