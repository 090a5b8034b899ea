// Stand-in for Play in-app review (outside SDK, not served): the review flow of the app; launching it completes whether or not a review card was shown, and says nothing of it, as Play does.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class ReviewManager {
    private final String packageName;

    ReviewManager(String packageName) {
        this.packageName = packageName;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo(packageName), null);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("ReviewManager", "review flow of " + reviewInfo + " launched from " + activity.getLocalClassName());
        return new Task<>(null, null);
    }
}
