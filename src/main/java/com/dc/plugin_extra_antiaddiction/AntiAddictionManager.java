/*
 * Polls a server on a timer to decide whether the current user may keep playing, and shows
 * blocking dialogs for play-time and purchase limits. dealDcTimeLimit stores the uid, verification
 * flag and relogin action, then starts a request through AddictionHelper. Every successful reply
 * broadcasts left and online time through INotifyService. Depending on its response code, the
 * reply either schedules the next request a minute later or posts a dialog message. Scheduling and
 * dialogs all go through one main-looper Handler, whose pending messages are dropped on pause
 * (repeat request only), on destroy and in release.
 */
package com.dc.plugin_extra_antiaddiction;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.ILogService;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.api.IDisposable;
import com.dc.plugin_extra_antiaddiction.bean.AddictionBean;
import com.dc.plugin_extra_antiaddiction.bean.OrderLimitBean;
import com.dc.plugin_extra_antiaddiction.bean.ResponseBean;
import com.dc.plugin_extra_antiaddiction.bean.UserAuthBean;
import com.dc.plugin_extra_antiaddiction.utils.AddictionHelper;
import com.dc.plugin_extra_antiaddiction.utils.UIUtils;
import com.dc.plugin_extra_antiaddiction.view.AddictionDialog;

public class AntiAddictionManager {

    public static final int MSG_REQUEST_ADDICATION_REPEAT = 1;
    public static final int MSG_SHOW_DIALOG_CURFEW = 2;
    public static final int MSG_SHOW_DIALOG_OUTTIME = 3;
    public static final int MSG_SHOW_ORDER_FORBID = 4;
    public static final int MSG_SHOW_ORDER_LIMIT = 5;
    public static final int MSG_SHOW_UNWEEKEND = 6;
    /**
     * Created lazily by getInstance and then reused, so uid, flags and handler are shared by every
     * caller.
     */
    private static AntiAddictionManager mInstance;
    /**
     * 60000 ms between requests while the server keeps answering with code 0.
     */
    private static final long LOOP_TIME = 1 * 60 * 1000;
    /**
     * 300, compared directly with getLeftTime() to decide when the floating verification tip
     * appears.
     */
    private static final int COUNTDOWN_TIME = 5 * 60;
    private IAndroidService mAndroidService;
    private INotifyService mNotifyService;
    private boolean mIsVerify = false;
    private String mUid;
    private AddictionHelper mHelper;
    private Handler mWorkHandler;
    private Action0 mReloginAction;
    /**
     * Becomes true after the first code-0 reply and is never set back; the pause and resume hooks
     * do nothing until then.
     */
    private boolean isRepeatingRequest = false;

    private AntiAddictionManager() {
        mAndroidService = ServiceFinderProxy.findService(IAndroidService.class);
        mNotifyService = ServiceFinderProxy.findService(INotifyService.class);
        // 进入后台时暂停轮询，回到前台后恢复
        mAndroidService.getLifeCycle().getOnPause().subscribe(new Action0() {
            @Override
            public void call() {
                if (isRepeatingRequest == false) return;
                mWorkHandler.removeMessages(MSG_REQUEST_ADDICATION_REPEAT);
            }
        });
        mAndroidService.getLifeCycle().getOnResume().subscribe(new Action0() {
            @Override
            public void call() {
                if (isRepeatingRequest == false) return;
                // 60 * 1000 equals LOOP_TIME, so after resuming, the next request waits a full
                // interval instead of firing at once.
                mWorkHandler.sendEmptyMessageDelayed(MSG_REQUEST_ADDICATION_REPEAT, 60 * 1000);
            }
        });
        mAndroidService.getLifeCycle().getOnDestroy().subscribe(new Action0() {
            @Override
            public void call() {
                // Unlike the pause hook, this ignores isRepeatingRequest and also drops any queued
                // dialog messages.
                mWorkHandler.removeCallbacksAndMessages(null);
            }
        });
        // Called only for its effect with the current activity; the returned instance is not kept.
        UIUtils.getInstance(mAndroidService.getActivity());
        mWorkHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_REQUEST_ADDICATION_REPEAT) {
                    // Each request's success handler posts the next repeat message itself, which
                    // keeps the polling chain going.
                    getAllowUserPlay();
                } else {
                    AddictionDialog dialog;
                    Action0 okAction = null;
                    String mainStr = "", secondaryStr = "";
                    switch (msg.what) {
                        case MSG_SHOW_DIALOG_CURFEW: // 宵禁提示
                        case MSG_SHOW_UNWEEKEND: // 周末提示
                            // Curfew and unweekend share this branch. They remove a visible
                            // floating tip, show the str_unweekend text and run the relogin action
                            // on OK.
                            if (mHelper.isVerificationTipsIsShow())
                                mHelper.removeFloatVerification();
                            mainStr = mAndroidService.getContext().getString(R.string.str_unweekend);
                            secondaryStr = "";
                            okAction = mReloginAction;
                            break;
                        case MSG_SHOW_DIALOG_OUTTIME:
                            // While the floating tip is visible no dialog is shown. Otherwise
                            // pending repeat requests are removed, so polling stops behind the
                            // dialog.
                            if (mHelper.isVerificationTipsIsShow())
                                return;
                            removeMessages(MSG_REQUEST_ADDICATION_REPEAT);
                            okAction = mReloginAction;
                            mainStr = mAndroidService.getContext().getString(R.string.str_outtime);
                            // Unverified users get the verification prompt text in place of
                            // str_outtime.
                            if (!mIsVerify) {
                                mainStr = mAndroidService.getContext().getString(R.string.str_verification_content_time);
                            }
                            secondaryStr = "";
                            break;
                        // Order messages set no okAction, so OK only dismisses the dialog.
                        case MSG_SHOW_ORDER_FORBID:
                            mainStr = mAndroidService.getActivity().getString(R.string.str_order_forbit);
                            secondaryStr = "";
                            break;
                        case MSG_SHOW_ORDER_LIMIT:
                            // obj is the bean placed by dealDcOrderLimit; the format fills the
                            // once maximum first, then the month maximum.
                            OrderLimitBean bean = (OrderLimitBean) msg.obj;
                            mainStr = String.format(mAndroidService.getActivity().getString(R.string.str_order_limit), bean.getOnceMaximum(), bean.getMonthMaximum());
                            secondaryStr = "";
                            break;

                    }
                    // A separate final copy is needed because okAction is reassigned above and the
                    // anonymous listener can capture only effectively final locals.
                    Action0 finalOkAction = okAction;
                    dialog = new AddictionDialog.Builder(mAndroidService.getActivity())
                            .setMainContent(mainStr)
                            .setSecondaryContet(secondaryStr)
                            .setOkListener(new AddictionDialog.OkClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    if (finalOkAction != null)
                                        finalOkAction.call();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            }).create();
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Touches outside do not close the dialog, so it stays until OK is pressed.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                }
            }
        };
        // The helper is handed the work handler, so it is built only after the handler exists.
        mHelper = new AddictionHelper(mWorkHandler);
    }

    public static AntiAddictionManager getInstance() {
        if (mInstance == null) {
            mInstance = new AntiAddictionManager();
        }
        return mInstance;
    }

    private void getAllowUserPlay() {
        mHelper.isAllowToPlay(mUid).await(new IAwait<ResponseBean>() {
            @Override
            public void onSubscribe(IDisposable disposable) {
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // Clearing everything first keeps at most one repeat request pending, but it also
                // discards any dialog still queued.
                mWorkHandler.removeCallbacksAndMessages(null);
                AddictionBean addictionBean = JSON.parseObject(responseBean.getBody(), AddictionBean.class);
                JSONObject object = new JSONObject();
                object.put("left_time", addictionBean.getLeftTime());
                object.put("online_time", addictionBean.getOnlineTime());
                // Sent for every successful reply, whatever its code.
                mNotifyService.notify("anti_addiction_time", "", object);
                if (responseBean.getCode() == 0) {
                    isRepeatingRequest = true;
                    mWorkHandler.sendEmptyMessageDelayed(MSG_REQUEST_ADDICATION_REPEAT, LOOP_TIME);
                    // Example: a left time of 250 is at most 300, so the tip is added if it is not
                    // already shown; 400 adds nothing. runOnUiThread keeps the view change on the
                    // UI thread.
                    if (addictionBean.getLeftTime() <= COUNTDOWN_TIME && !mHelper.isVerificationTipsIsShow()) {
                        mAndroidService.getActivity().runOnUiThread(() -> mHelper.addFloatVerification(mIsVerify, addictionBean.getLeftTime()));
                    }
                } else if (responseBean.getCode() == 218) {
                    Message message = Message.obtain();
                    message.what = MSG_SHOW_DIALOG_OUTTIME;
                    message.obj = addictionBean;
                    mWorkHandler.sendMessage(message);
                } else if (responseBean.getCode() == 217) {
                    mWorkHandler.sendEmptyMessage(MSG_SHOW_DIALOG_CURFEW);
                } else if (responseBean.getCode() == 232) {
                    mWorkHandler.sendEmptyMessage(MSG_SHOW_UNWEEKEND);
                }
            }

            @Override
            public void onError(Throwable e) {
                ILogService logService = ServiceFinderProxy.findService(ILogService.class);
                if (logService != null) {
                    logService.error("AntiAddictionManager isAllowToPlay error, stackTrace = " + Log.getStackTraceString(e));
                }
                // A failed request is handled like code 232: it logs when a log service is found,
                // then shows the unweekend dialog with the relogin action.
                mWorkHandler.sendEmptyMessage(MSG_SHOW_UNWEEKEND);
            }
        });
    }

    /**
     * These values are overwritten on every call and read by later polls and dialogs, so they must
     * be set before the first request is sent.
     */
    public void dealDcTimeLimit(String uid, boolean IsVerify, Action0 reloginAction) {
        mUid = uid;
        mIsVerify = IsVerify;
        mReloginAction = reloginAction;
        getAllowUserPlay();
    }

    public ITask<ResponseBean> uploadAuthInfo(UserAuthBean authBean) {
        return mHelper.uploadAuthInfo(authBean);
    }

    public void dealDcOrderLimit(OrderLimitBean bean) {
        // Example: age 7 gets the forbid dialog; age 8 or more gets the limit dialog built from
        // the bean's maximums.
        if (bean.getUserAge() < 8) {
            mWorkHandler.sendEmptyMessage(MSG_SHOW_ORDER_FORBID);
        } else {
            Message message = Message.obtain();
            message.what = MSG_SHOW_ORDER_LIMIT;
            message.obj = bean;
            mWorkHandler.sendMessage(message);
        }
    }

    /**
     * Clears pending requests and dialogs and removes the floating tip; isRepeatingRequest keeps
     * its value.
     */
    public void release() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
        }
        if (mHelper != null) {
            mHelper.removeFloatVerification();
        }
    }

}
