/*
 * Provides a template for the SDK's dialogs. onCreate takes window size, gravity, animation, dim
 * and back-press settings from the Builder returned by getBuilder, inflates the layout from
 * getContentView and configures the window. It then calls initView, initData and initEvent in that
 * order, and subclasses supply the layout and those hooks and may override getBuilder. The
 * isAdapterFullScreen flag gates every cutout, navigation-bar and focus change, and show applies
 * these around the framework show. DialogUtils' dialog stack picks the entry animation and the one
 * dialog that forwards focus changes to the activity, while text and resources come from
 * AgreementSdk.
 */
package com.dc.angry.plugin_dc_protocol.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dc.angry.api.R;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.plugin_dc_protocol.AgreementSdk;
import com.dc.angry.plugin_dc_protocol.dialog.DialogUtils;
import com.dc.angry.utils.common.UIUtils;

import java.lang.ref.WeakReference;

/**
 * Base Dialog
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Copied from the Builder in onCreate; when true, onBackPressed ignores the back key entirely.
     */
    private boolean intercept;
    /**
     * Defaults to true; when false, fitsNotchScreen, hideNavigationBar, focusNotAle and
     * clearFocusNotAle all return without touching the window.
     */
    protected boolean isAdapterFullScreen = true;
    protected View contentView;
    /**
     * Pixel size after UIUtils scaling, or a LayoutParams constant such as MATCH_PARENT, filled
     * from the Builder in onCreate.
     */
    private int dialogWidth;
    private int dialogHeight;
    private int gravity;
    /**
     * Zero means no custom animation; initDialogParams applies it only when it is positive and
     * other dialogs are already stacked.
     */
    private int animationRes;
    /**
     * Null until onCreate runs; setAnimation does nothing while it is null.
     */
    private Window dialogWindow;
    protected Activity activity;
    /**
     * Only positive values are applied, so zero leaves the theme's dim.
     */
    private float dimAmount;

    public BaseDialog(Activity context) {
        // Uses the transparent dialog theme from the API module's resources.
        this(context, R.style.DcDialogTransparent);
    }

    public BaseDialog(Activity context, int theme) {
        super(context, theme);
        // Kept so focus changes can be forwarded to the host activity.
        activity = context;
    }

    /**
     * content view
     */
    public abstract @LayoutRes int getContentView();

    public void initViewParams() {

    }

    /**
     * init views
     */
    public abstract void initView();

    /**
     * init data
     */
    public abstract void initData();

    /**
     * init events
     */
    public abstract void initEvent();

    /**
     * if user want to intercept the back pressed event,he should override this method and return true
     *
     * @return boolean
     */
    public boolean interceptBackPressed() {
        // The default of true makes back presses a no-op; a subclass returns false to let back
        // dismiss the dialog.
        return true;
    }

    /**
     * is need to intercept the window focus change event ?
     *
     * @return boolean
     */
    public boolean interceptWindowFocusChanged() {
        return true;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved through the overridable getBuilder, so a subclass's sizes and flags take effect
        // here instead of the base values.
        Builder builder = getBuilder();
        dialogHeight = builder.dialogHeight;
        dialogWidth = builder.dialogWidth;
        animationRes = builder.animationRes;
        gravity = builder.gravity;
        boolean touchOutsideCancelable = builder.touchOutsideCancelable;
        intercept = builder.intercept;
        dimAmount = builder.dimAmount;
        // init content view
        contentView = LayoutInflater.from(getContext()).inflate(getContentView(), null);
        // get window
        dialogWindow = getWindow();
        fitsNotchScreen();
        // init dialog params
        if (dialogWindow != null) {
            initDialogParams();

        }
        // The content is attached before the init hooks so that findViewById in initView can
        // resolve the inflated views.
        setContentView(contentView);
        // The base builder passes false, so by default outside touches do not dismiss the dialog.
        setCanceledOnTouchOutside(touchOutsideCancelable);
        initView();
        initData();
        initEvent();
    }

    /**
     * let the window extend into the display cutout area
     */
    private void fitsNotchScreen() {
        if (!isAdapterFullScreen){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    private void initDialogParams() {
        clearFocusNotAle(dialogWindow);
        dialogWindow.setGravity(gravity);
        // With at most one dialog in DialogUtils' stack the popup animation is always used; the
        // Builder's animationRes applies only to a dialog stacked on others, and only when it is
        // positive.
        if (DialogUtils.getInstance().getDialogSize() <= 1) {
            dialogWindow.setWindowAnimations(R.style.popwin_anim_style);
        } else {
            if (animationRes > 0) {
                dialogWindow.setWindowAnimations(animationRes);
            }
        }
        // Both values are already scaled pixels or MATCH_PARENT from the Builder.
        dialogWindow.setLayout(dialogWidth, dialogHeight);
        if (dimAmount > 0) {
            dialogWindow.setDimAmount(dimAmount);
        }
    }

    /**
     * 隐藏导航栏 查看全面屏幕
     * window
     */
    public void hideNavigationBar(Window window) {
        if (!isAdapterFullScreen){
            return;
        }
        // Hides the navigation bar now, and the listener reapplies the immersive sticky
        // full-screen flags whenever the system UI visibility changes, for example when the bars
        // are swiped back in.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(
            visibility -> window
                .getDecorView()
                .setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
    }

    /**
     * 设置窗口不可获取焦点
     * window
     */
    public void focusNotAle(Window window) {
        if (!isAdapterFullScreen){
            return;
        }
        // Marks the window not focusable; show calls this before the framework show and clears the
        // flag again afterwards.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * 恢复窗口可获取焦点
     * window
     */
    public void clearFocusNotAle(Window window) {
        if (!isAdapterFullScreen){
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    //dialog show()时隐藏虚拟按键
    @Override
    public void show() {
        final Window window = getWindow();
        if (!isAdapterFullScreen){
            // A dialog switched out of full-screen mode can be switched back on here by the
            // SDK-wide mAdapter setting, but a true value is never turned off by it.
            isAdapterFullScreen = AgreementSdk.getInstance().mAdapter;
        }
        // The window is shown without focus and the navigation bar hidden before focusability is
        // restored, so the immersive flags are in place as the dialog appears.
        focusNotAle(window);
        super.show();
        hideNavigationBar(window);
        clearFocusNotAle(window);
    }

    /**
     * called when user press back key
     */
    @Override
    public void onBackPressed() {
        if (intercept) {
            return;
        }
        // Removes the dialog from DialogUtils' tracking before the framework back handling runs.
        DialogUtils.getInstance().dismissDialog(this);
        super.onBackPressed();
    }

    /**
     * @return base builder
     */
    public Builder getBuilder() {
        // Base sizes are design units scaled by UIUtils: 600 wide by 480 high, centered, not
        // cancelable by outside touch, with the dialog animation style.
        return new Builder()
            .dialogHeight(480)
            .dialogWidth(600)
            .touchOutsideCancelable(false)
            .interceptBackPressed(interceptBackPressed())
            .setAnimationRes(R.style.dialog_anim_style);
    }

    public void setAdapterFullScreen(boolean full) {
        this.isAdapterFullScreen = full;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning false for Escape skips Dialog's own key handling, so Escape is not turned into
        // a back press.
        if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (interceptWindowFocusChanged() && activity != null) {
            // Only the topmost dialog in DialogUtils' stack forwards focus, so the activity gets
            // one notification even when dialogs are stacked.
            if (this == DialogUtils.getInstance().getTopDialog()) {
                activity.onWindowFocusChanged(hasFocus);
            }
        }
    }

    public Resources getResources() {
        // Every resource lookup made through this dialog, including getColor in subclasses, goes
        // to the SDK's resources and not the context's.
        return AgreementSdk.getInstance().getResources();
    }

    public void setText(TextView textView, int strId) {
        // AgreementSdk receives the view only through a WeakReference, and the two HTML variants
        // below do the same.
        WeakReference<TextView> weakReference = new WeakReference<>(textView);
        AgreementSdk.getInstance().setText(weakReference, strId);
    }

    public void setTextHtml(TextView textView, Context context, int strId) {
        WeakReference<TextView> weakReference = new WeakReference<>(textView);
        AgreementSdk.getInstance().setTextHtml(weakReference, context, strId);
    }

    public void setTextHtmlMatchClick(TextView mTvContent, Context context, int strId, String match, Action1<Object> listener) {
        WeakReference<TextView> weakReference = new WeakReference<>(mTvContent);
        AgreementSdk.getInstance().setTextHtmlMatchClick(weakReference, context, strId, match, listener);
    }

    public void setAnimation(int animationRes) {
        // Does nothing before onCreate has set dialogWindow, and ignores ids that are not
        // positive.
        if (dialogWindow == null) {
            return;
        }
        if (animationRes > 0) {
            dialogWindow.setWindowAnimations(animationRes);
        }
    }


    /**
     * Collects window settings for onCreate; each setter returns the builder for chaining, and any
     * field left unset keeps the default below.
     */
    public static class Builder {

        /**
         * The dialog fills the screen unless a size setter stores a UIUtils-scaled value.
         */
        private int dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
        private int dialogHeight = WindowManager.LayoutParams.MATCH_PARENT;
        private Context context;
        private boolean intercept;
        private int gravity = Gravity.CENTER;
        private int animationRes;
        /**
         * if outside touch, whether dismiss the dialog
         */
        private boolean touchOutsideCancelable;
        private float dimAmount;

        public Builder() {

        }

        public Builder interceptBackPressed(boolean intercept) {
            this.intercept = intercept;
            return this;
        }

        public Builder dialogWidth(int width) {
            this.dialogWidth = UIUtils.getUIUtils().getWidth(width);
            return this;
        }

        public Builder dimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        /**
         * Scales the value on UIUtils' height axis but stores it as the width, for swapped axes;
         * dialogHeightLand does the reverse.
         */
        public Builder dialogWidthLand(int height) {
            this.dialogWidth = UIUtils.getUIUtils().getHeight(height);
            return this;
        }

        public Builder dialogHeight(int height) {
            this.dialogHeight = UIUtils.getUIUtils().getHeight(height);
            return this;
        }

        public Builder dialogHeightLand(int width) {
            this.dialogHeight = UIUtils.getUIUtils().getWidth(width);
            return this;
        }


        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder touchOutsideCancelable(boolean touchOutsideCancelable) {
            this.touchOutsideCancelable = touchOutsideCancelable;
            return this;
        }

        public Builder setAnimationRes(int animationRes) {
            this.animationRes = animationRes;
            return this;
        }
    }

}
