// Stand-in for Play in-app review (outside SDK, not served): one request's permission to launch the review flow of an app.
package com.google.android.play.core.review;

public class ReviewInfo {
    private final String packageName;

    ReviewInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return packageName;
    }
}
