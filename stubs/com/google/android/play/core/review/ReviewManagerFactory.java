// Stand-in for Play in-app review (outside SDK, not served): makes the review manager of the app.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager(context.getPackageName());
    }
}
