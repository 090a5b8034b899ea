// Stand-in for Play services tasks (outside SDK, not served): called when a task fails.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
