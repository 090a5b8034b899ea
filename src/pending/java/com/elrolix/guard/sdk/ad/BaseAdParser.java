/*
 * Base class for parsers that dig an ad network's own ad object out of a TradPlus adapter and send
 * data read from it to a server. A subclass supplies getNetworkObject to find that object and
 * parse to read it. The subclasses shown set tpAdInfo and sdkVersion in parse before
 * pushSourceData is reached, because the queued request reads those fields. getBannerAd and
 * getNativeAd scan only the adapter class's own declared fields by reflection, so fields inherited
 * from a superclass are not seen.
 */
package com.elrolix.guard.sdk.ad;

import android.util.Log;

import com.elrolix.guard.sdk.request.PushCallback;
import com.elrolix.guard.sdk.request.PushSourceRequest;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPTaskManager;

import java.lang.reflect.Field;

public abstract class BaseAdParser {

    protected TPBaseAdapter adapter;
    protected TPAdInfo tpAdInfo;
    /**
     * Set on each parse call. The queued task reads tpAdInfo and sdkVersion when it runs, not when
     * it is queued, so a later parse on the same instance changes what an earlier push sends.
     */
    protected String sdkVersion;
    /**
     * Tag for the log lines that report each push result.
     */
    protected final String TAG = "a";

    /**
     * Gets the network ad object from an ad adapter
     */
    public abstract Object getNetworkObject(TPBaseAdapter adapter);

    /**
     * Parsing the Object
     */
    public abstract void parse(Object obj, TPAdInfo tpAdInfo, String sdkVersion);

    // Returns the first declared field of the adapter that holds a banner ad implementation
    protected TPBannerAdImpl getBannerAd(TPBaseAdapter adapter) {
        if (adapter != null) {
            Field[] fields = adapter.getClass().getDeclaredFields();

            for (Field field : fields) {
                // Adapter fields may be private, so access is opened first. Any failure on a field
                // is caught inside the loop, and the scan moves on to the next field.
                field.setAccessible(true);

                try {
                    // Matches on a substring of the fully qualified type name. A field typed as a
                    // subclass whose name contains the text matches, but a field declared with a
                    // supertype does not.
                    if (field.getType().getName().contains("TPBannerAdImpl")) {
                        return (TPBannerAdImpl) field.get(adapter);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached when the adapter is null or no field matches. A matching field whose value is
        // null also gives null, through the cast above.
        return null;
    }

    // Returns the network object of the first declared native ad field of the adapter
    protected Object getNativeAd(TPBaseAdapter adapter) {
        if (adapter != null) {
            Field[] fields = adapter.getClass().getDeclaredFields();

            for (Field field : fields) {
                field.setAccessible(true);

                try {
                    // A matching value that is null fails on getNetworkObj, and one that is not a
                    // TPBaseAd fails the cast. Both errors are caught, and the loop tries the next
                    // field.
                    if (field.getType().getName().endsWith("NativeAd")) {
                        Object tmp = field.get(adapter);

                        return ((TPBaseAd) tmp).getNetworkObj();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Pushing ad sources data
     */
    protected void pushSourceData(final String data) {
        // Queued on a TradPlus background task, so parse returns without waiting for the request.
        TPTaskManager.getInstance().runNormalTask(new Runnable() {
            @Override
            public void run() {
                // The outcome is only logged. On failure the status is dropped and no retry is
                // made.
                new PushSourceRequest(data, tpAdInfo, sdkVersion).send(new PushCallback.ResultListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        Log.i(TAG, "SUCCESS");
                    }

                    @Override
                    public void onFailed(int status, String msg) {
                        Log.i(TAG, "msg = " + msg + " FAILED");
                    }
                });
            }
        });
    }
}
