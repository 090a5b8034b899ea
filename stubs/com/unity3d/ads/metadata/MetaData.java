// Stand-in for the Unity Ads SDK (outside SDK, not served): collects the metadata and logs it on commit, as no Unity ad is ever requested here.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public MetaData(Context context) {
    }

    public synchronized boolean set(String key, Object value) {
        entries.put(key, value);
        return true;
    }

    public synchronized void commit() {
        Log.i("UnityMetaData", "commit " + entries);
    }
}
