// Stand-in for Play services tasks (outside SDK, not served): called when a task ends.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
