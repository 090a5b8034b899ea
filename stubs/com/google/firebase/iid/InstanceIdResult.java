// Stand-in for Firebase instance id (outside SDK, not served): the push token of this install.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
