/*
 * Full-screen confirmation dialog shown over the ad player when the user tries to close before the
 * video ends. Closing reports a cancelled watch to DcAdService and finishes the owning activity.
 * Continuing dismisses the dialog and runs the supplied action, so the caller can resume playback.
 * Layout sizing goes through ViewCalculateUtil after UIUtils.getInstance has been called with the
 * activity.
 */
package com.dc.angry.plugin_ad_dc_inner_new.core;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dc.angry.lib_ad_dc.core.AdShowStatus;
import com.dc.angry.lib_ad_dc.core.DcAdService;
import com.dc.angry.plugin_ad_dc_inner_new.R;
import com.dc.angry.plugin_ad_dc_inner_new.utils.Action0;
import com.dc.angry.plugin_ad_dc_inner_new.utils.UIUtils;
import com.dc.angry.plugin_ad_dc_inner_new.utils.ViewCalculateUtil;

public class AdSecondDialog extends Dialog {

    /**
     * Host activity. The close button finishes it, so the dialog ends the whole ad screen, not
     * just itself.
     */
    private Activity activity;

    /**
     * Runs after the continue button dismisses the dialog. It may be null, in which case
     * continuing only dismisses.
     */
    private Action0 action0;

    AdSecondDialog(Activity activity, Action0 action0) {
        super(activity, R.style.second_dialog);
        this.activity = activity;
        this.action0 = action0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_ad_dc_second);

        // The window fills the screen with no dim, so the dialog's own background drawable is all
        // that covers the player behind it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        getWindow().setDimAmount(0);

        // Called before initView, so it comes before every ViewCalculateUtil call.
        // DcAdActivity.onCreate uses the same order.
        UIUtils.getInstance(this.activity);

        initView();
    }

    private void initView() {

        //背景
        ImageView bg = findViewById(R.id.dc_ad_second_dialog_bg);
        ViewCalculateUtil.setViewLayoutParam(bg, 632, 388, 499, 497, 60, 58);

        //详情
        TextView detail = findViewById(R.id.dc_ad_second_dialog_detail);
        ViewCalculateUtil.setTextSize(detail, 42);
        ViewCalculateUtil.setViewLayoutParam(detail, 60, 0, 40, 0);
        detail.setText(R.string.AD_TEXT_5);

        //说明
        TextView explain = findViewById(R.id.dc_ad_second_dialog_explain);
        ViewCalculateUtil.setTextSize(explain, 34);
        ViewCalculateUtil.setViewLayoutParam(explain, 49, 0, 0, 0);
        explain.setText(R.string.AD_TEXT_6);

        //关闭
        TextView close = findViewById(R.id.dc_ad_second_dialog_close);
        ViewCalculateUtil.setTextSize(close, 28);
        ViewCalculateUtil.setViewLayoutParam(close, 253, 0, 159, 0);
        close.setText(R.string.AD_TEXT_7);
        // Dismisses the dialog, reports a false result with AD_CANCEL_WATCH, then finishes the
        // host activity, which ends the ad screen.
        close.setOnClickListener(v -> {
            this.dismiss();
            DcAdService.getInstance().onComplete(false, AdShowStatus.AD_CANCEL_WATCH);
            activity.finish();
        });

        //继续观看按钮背景
        ImageView continue_bg = findViewById(R.id.dc_ad_second_dialog_continue_bg);
        ViewCalculateUtil.setViewLayoutParam(continue_bg, 255, 70, 230, 0, 369, 0);

        //继续观看
        TextView continue_text = findViewById(R.id.dc_ad_second_dialog_continue_text);
        ViewCalculateUtil.setViewLayoutParam(continue_text, 225, 70, 5, 0, 0, 96);
        ViewCalculateUtil.setTextSize(continue_text, 28);
        continue_text.setText(R.string.AD_TEXT_8);
        continue_text.setOnClickListener(v -> {
            this.dismiss();
            if (action0 != null) action0.call();
        });
    }

}
