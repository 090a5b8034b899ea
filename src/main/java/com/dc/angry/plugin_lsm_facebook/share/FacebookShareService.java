/*
 * Shares links or images through the Facebook ShareDialog and returns an ITask of the post id.
 * onServiceStart creates the dialog once the activity exists and forwards matching activity
 * results to the SDK. share pushes its await into the shared await manager and shows the dialog,
 * and the SDK callback then completes that await. Social errors are translated into share errors
 * before the task is returned.
 */
package com.dc.angry.plugin_lsm_facebook.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IShareService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.manager.AbstractAwaitManager;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.common.AppUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

@ServiceProvider(value = IShareService.class, extra = "facebook")
public class FacebookShareService implements IShareService, IServiceLifecycle<Object> {

    /**
     * Request code the dialog is registered with; the activity-result subscription forwards only
     * results carrying this code.
     */
    private static final int SHARE_REQUEST_CODE  = 4097;
    private static final int FB_APP_INSTALL_FAIL = 812006;
    private static final int FB_SHARE_IMAGE_FAIL = 812008;

    /**
     * Package-private field written directly by the provider in this package; onServiceStart reads
     * it to subscribe and to get the activity.
     */
    IAndroidService mAndroidService;

    /**
     * Both are created in the onCreate subscription, so share and the result handler need that
     * event to have fired first.
     */
    private CallbackManager mShareCallbackManager;
    private ShareDialog     mShareDialog;

    /**
     * Holds the awaits pushed by share until the callback below completes them; makeException
     * supplies a social error with code 812001, which share's doOnError then translates.
     */
    private final AbstractAwaitManager<String>       mShareAwaitManager  = new AbstractAwaitManager<String>() {
        @Override public Throwable makeException() {
            return ISocialLoginService.SocialExFactory.SOCIAL_ERROR.create(812001);
        }
    };
    /**
     * Resolves the pending await: success yields the post id, while cancel and SDK errors become
     * social exceptions that doOnError in share maps to share errors.
     */
    private final FacebookCallback<Sharer.Result> mShareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            mShareAwaitManager.withSuccess(result.getPostId());
        }
        @Override
        public void onCancel() {
            mShareAwaitManager.withError(ISocialLoginService.SocialExFactory.SOCIAL_CANCEL.create());
        }
        @Override
        public void onError(FacebookException error) {
            mShareAwaitManager.withError(ISocialLoginService.SocialExFactory.SOCIAL_ERROR.create(error, null, error.getMessage()));
        }

    };

    @Override
    public void onServiceStart() {
        this.mAndroidService.getLifeCycle().getOnCreate().subscribe(param -> {
            // 分享
            this.mShareCallbackManager = CallbackManager.Factory.create();
            this.mShareDialog = new ShareDialog(this.mAndroidService.getActivity());
            this.mShareDialog.registerCallback(this.mShareCallbackManager, this.mShareCallback, SHARE_REQUEST_CODE);
        });

        // Only results with SHARE_REQUEST_CODE reach the callback manager, which in turn drives
        // mShareCallback.
        this.mAndroidService.getLifeCycle().getOnActivityResult().subscribe(activityResult -> {
            switch (activityResult.getItem1()) {
                case SHARE_REQUEST_CODE:
                    this.mShareCallbackManager.onActivityResult(activityResult.getItem1(),
                            activityResult.getItem2(), activityResult.getItem3());
                    break;

            }
        });
    }

    @Override
    public ITask<String> share(ShareInfo shareInfo) {
        if (shareInfo == null) {
            return Tasker.error(IShareService.ShareExFactory.SHARE_PARAM_ERROR.create());
        }

        return Tasker.<String>empty()
                .<String>hookMap((ignore, await) -> {
                    // The await is pushed before any branch runs so the SDK callback can find it;
                    // branches that fail locally call await.onError directly instead.
                    this.mShareAwaitManager.push(await);


                    // shareType is matched case-insensitively: "LINK" or "link" shares shareData
                    // as a URL, "image" treats shareData as a file path, and anything else is a
                    // parameter error.
                    if ("link".equalsIgnoreCase(shareInfo.shareType)) {
                        // 分享链接
                        ShareLinkContent content = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(shareInfo.shareData))
                                .build();
                        mShareDialog.show(content);
                    } else if ("image".equalsIgnoreCase(shareInfo.shareType)) {

                        // Image sharing requires this app package to be installed; otherwise the
                        // task fails with FB_APP_INSTALL_FAIL before the file is decoded.
                        if (!AppUtils.isAppInstalled("com.facebook.katana")) {
                            await.onError(IShareService.ShareExFactory.SHARE_THIRD_ERROR.create(FB_APP_INSTALL_FAIL));
                            return;
                        }
                        // 分享图片
                        Bitmap bitmap = BitmapFactory.decodeFile(shareInfo.shareData);
                        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
                        if (mShareDialog.canShow(content, ShareDialog.Mode.NATIVE)) {
                            mShareDialog.show(content);
                        } else {
                            await.onError(IShareService.ShareExFactory.SHARE_THIRD_ERROR.create(FB_SHARE_IMAGE_FAIL));
                        }
                    } else {
                        await.onError(IShareService.ShareExFactory.SHARE_PARAM_ERROR.create());
                    }
                })
                .doOnError(defaultError -> {
                    // A SocialEx with code 998001 becomes SHARE_THIRD_ERROR and every other
                    // SocialEx becomes SHARE_THIRD_CANCEL, both carrying the plugin code and
                    // message; any other error passes through unchanged.
                    if (defaultError instanceof ISocialLoginService.SocialEx) {
                        ISocialLoginService.SocialEx socialEx = (ISocialLoginService.SocialEx) defaultError;
                        if (socialEx.getCode() == 998001) {
                            return Tasker.error(IShareService.ShareExFactory.SHARE_THIRD_ERROR.create(defaultError, socialEx.getPluginCode(), socialEx.getPluginMessage()));
                        }
                        return Tasker.error(IShareService.ShareExFactory.SHARE_THIRD_CANCEL.create(defaultError, socialEx.getPluginCode(), socialEx.getPluginMessage()));
                    }
                    return Tasker.error(defaultError);
                })
                .toTask();
    }

    @Override
    public void onServiceLoad(Object config) {

    }

    @Override
    public void onServiceUnload() {

    }

}
