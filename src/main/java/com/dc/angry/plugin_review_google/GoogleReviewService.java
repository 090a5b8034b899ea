/*
 * Offers the Play in-app review flow as the framework's review service. On start it subscribes to
 * the activity create event and builds a ReviewManager for the current activity. review() first
 * requests review info, then launches the flow with it, and resolves to whether that launch task
 * succeeded.
 */
package com.dc.angry.plugin_review_google;

import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

@ServiceProvider(IReviewService.class)
public class GoogleReviewService implements IReviewService, IServiceLifecycle<Object> {
    public IAndroidService androidService;

    public ReviewManager reviewManager;

    @Override
    public void onServiceLoad(Object serviceRegisterArgs) {

    }

    @Override
    public void onServiceStart() {
        androidService.getLifeCycle()
            .getOnCreate()
            .subscribe(bundle -> {
                // review() and requestReviewInfo() dereference reviewManager, so this must have
                // run first. A later create event replaces the manager with one bound to the new
                // activity.
                reviewManager = ReviewManagerFactory.create(androidService.getActivity());
            });
    }

    @Override
    public void onServiceUnload() {

    }

    @Override
    public ITask<Boolean> review() {
        return Tasker.from(requestReviewInfo())
            .<Boolean>hookMap((info, await) -> {
                reviewManager.launchReviewFlow(androidService.getActivity(), info)
                    .addOnCompleteListener(task -> {
                        // Resolves with the task's success flag and never with an error, so a
                        // failed launch yields false.
                        await.onSuccess(task.isSuccessful());
                    });
            })
            .toTask();
    }

    public final ITask<ReviewInfo> requestReviewInfo() {
        // requestReviewFlow is called as soon as this method runs, not when the returned task is
        // consumed. A failed request is passed on as an error, which stops review() before launch.
        return Tasker.just(reviewManager.requestReviewFlow())
            .<ReviewInfo>hookMap((task, await) -> {
                task.addOnCompleteListener(task1 -> {
                    if(task1.isSuccessful()) {
                        await.onSuccess(task1.getResult());
                    } else {
                        await.onError(task1.getException());
                    }
                });
            }).toTask();
    }
}
