package com.dc.angry.plugin_review_google;

import com.dc.angry.base.task.ITask;

/**
 * The store's in-app review.
 */
public interface IReviewService {

    /**
     * Completes when the review flow has ended: true when it ran, which does not tell whether a
     * review was left.
     */
    ITask<Boolean> review();
}
