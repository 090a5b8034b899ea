package com.dc.plugin_extra_antiaddiction.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.plugin_extra_antiaddiction.AntiAddictionManager;
import com.dc.plugin_extra_antiaddiction.bean.ResponseBean;
import com.dc.plugin_extra_antiaddiction.bean.UserAuthBean;

import java.util.Locale;

/**
 * Asks the anti-addiction service of the gateway, and shows the floating countdown of the play
 * time left over the game. When the countdown ends it takes itself away and tells the manager's
 * handler that the time is out.
 */
public class AddictionHelper {

    private static final String SERVICE_PATH = "anti-addiction";

    private final Handler workHandler;
    private TextView floatView;
    private int secondsLeft;

    public AddictionHelper(Handler workHandler) {
        this.workHandler = workHandler;
    }

    /**
     * The answer's code says whether the user may go on (0) or why not; its body holds the play
     * time left and played today.
     */
    public ITask<ResponseBean> isAllowToPlay(String uid) {
        JSONObject body = new JSONObject();
        body.put("uid", uid);
        return request("addiction/IsAllowToPlay", body.toJSONString());
    }

    public ITask<ResponseBean> uploadAuthInfo(UserAuthBean authBean) {
        return request("addiction/UploadAuthInfo", JSON.toJSONString(authBean));
    }

    private ITask<ResponseBean> request(String httpPath, String body) {
        IBaseGatewayService.GatewayRequestInfo info = new IBaseGatewayService.GatewayRequestInfo();
        info.servicePath = SERVICE_PATH;
        info.httpPath = httpPath;
        info.setBody(body);
        IGatewayService gatewayService = ServiceFinderProxy.findService(IGatewayService.class);
        return Tasker.from(gatewayService.distribute(info)).map(respond -> {
            JSONObject json = JSON.parseObject(respond.body);
            return new ResponseBean(json.getIntValue("code"), json.getString("data"));
        }).toTask();
    }

    public boolean isVerificationTipsIsShow() {
        return floatView != null;
    }

    /**
     * Shows the countdown from leftTime seconds at the top right of the game; call it on the UI
     * thread. The countdown is the same for verified and unverified users.
     */
    public void addFloatVerification(boolean isVerify, int leftTime) {
        if (floatView != null) {
            return;
        }
        Activity activity = ServiceFinderProxy.findService(IAndroidService.class).getActivity();
        UIUtils ui = UIUtils.getInstance(activity);
        floatView = new TextView(activity);
        floatView.setTextColor(Color.WHITE);
        floatView.setBackgroundColor(0x99000000);
        floatView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ui.getWidth(28));
        floatView.setPadding(ui.getWidth(16), ui.getHeight(8), ui.getWidth(16), ui.getHeight(8));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(floatView, params);
        secondsLeft = Math.max(leftTime, 0);
        tick(floatView);
    }

    private void tick(final TextView view) {
        if (view != floatView) {
            return;
        }
        if (secondsLeft <= 0) {
            removeFloatVerification();
            workHandler.sendEmptyMessage(AntiAddictionManager.MSG_SHOW_DIALOG_OUTTIME);
            return;
        }
        view.setText(String.format(Locale.US, "%02d:%02d", secondsLeft / 60, secondsLeft % 60));
        secondsLeft--;
        view.postDelayed(() -> tick(view), 1000);
    }

    public void removeFloatVerification() {
        TextView view = floatView;
        floatView = null;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
