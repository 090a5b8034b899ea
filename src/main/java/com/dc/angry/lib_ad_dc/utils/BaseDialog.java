/*
 * Provides a template for full-window dialogs. The constructor asks getBuilder for size, gravity,
 * animation, dim and cancel settings. onCreate inflates the subclass layout, applies those
 * settings to the window, then calls initView, initData and initEvent in that order. Subclasses
 * supply the layout id and the three hooks, and fetch child views through getViewById, which
 * caches lookups by id.
 */
package com.dc.angry.lib_ad_dc.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dc.angry.plugin_ad_dc_inner_new.R;
import com.dc.angry.plugin_ad_dc_inner_new.utils.UIUtils;

public abstract class BaseDialog extends Dialog {

    protected Context context;//上下文

    protected View contentView;//自定义布局
    private SparseArray<View> mViews;//存放控件的集合
    private Window dialogWindow;//Window窗口

    private int dialogHeight;//Dialog的高度
    private int dialogWidth;//Dialog的宽度
    private int animationRes;//Dialog的显示/隐藏动画
    private int gravity;//Dialog的对齐方式

    private boolean touchOutsideCancelable;
    private boolean intercept;//是否拦截返回按钮

    private final float dimAmount;

    protected BaseDialog(Context context) {
        this(context, R.style.second_dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // getBuilder and interceptBackPressed run here inside the base constructor, before
        // subclass fields are assigned, so overrides must not read subclass state.
        Builder builder = getBuilder();//获取子类的构建器
        this.context = context;
        UIUtils.getInstance(context);//初始化工具类
        // Copies the builder's values; the builder itself is not kept.
        this.dialogHeight = builder.dialogHeight;
        this.dialogWidth = builder.dialogWidth;
        this.animationRes = builder.animationRes;
        this.gravity = builder.gravity;
        this.touchOutsideCancelable = builder.touchOutsideCancelable;
        this.intercept = builder.intercept;
        this.dimAmount = builder.dimAmount;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view cache is created here, so getViewById only works after onCreate.
        mViews = new SparseArray<>();
        contentView = LayoutInflater.from(getContext()).inflate(getContentView(), null);
        dialogWindow = getWindow();//得到Window对象，所有操作都是通过拿到这个对象完成
        // Without a window, the layout and cancel settings still apply, but size, gravity,
        // animation and dim do not.
        if (null != dialogWindow) {
            initDialogParams();//设置Dialog参数
        }
        setContentView(contentView);//把自定义的布局设置到dialog中
        setCanceledOnTouchOutside(touchOutsideCancelable);//触摸dialog外围是否dismiss
        // The hooks run after setContentView, so initView can already find views in contentView.
        initView();//初始化控件
        initData();//初始化数据
        initEvent();//设置事件
    }

    private void initDialogParams() {
        // Clearing these flags lets views in the dialog take focus and bring up the soft keyboard.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//去除对话框不能获取焦点及输入法相关的flag
        dialogWindow.setGravity(gravity);
        // Zero means no animation resource, so the theme's animation stays.
        if (animationRes > 0)
            dialogWindow.setWindowAnimations(animationRes);//设置window动画
        dialogWindow.setLayout(dialogWidth, dialogHeight);//设置dialog宽、高
        // A dim of zero or below leaves the theme's dim unchanged.
        if(dimAmount > 0.0f)
            dialogWindow.setDimAmount(dimAmount);//设置背景色的透明度
    }

    /**
     * 通过id找到布局中的控件
     *
     * @param resId 控件的id
     * @param <E>   控件的类型
     * @return 类型为E
     */
    public <E extends View> E getViewById(int resId) {
        // On a miss it falls back to findViewById and stores the result. A null result is stored
        // too, but it looks like a miss on the next call, so that lookup repeats.
        View view = mViews.get(resId);
        if (view == null) {
            view = contentView.findViewById(resId);
            mViews.put(resId, view);
        }
        return (E) view;
    }

    @Override
    public void onBackPressed() {
        // When intercepting, Back does nothing and the dialog must be closed from its own
        // controls.
        if (intercept) return;//如果是强制用户点击弹窗

        super.onBackPressed();
    }

    /**
     * 得到dialog构建器
     *
     * @return 构建器
     */
    public BaseDialog.Builder getBuilder() {
        // Sizes are given in design units and converted through UIUtils: width 388 via
        // dialogWidthLand and height 632 via dialogHeightLand. Outside touches do not dismiss, and
        // back interception follows interceptBackPressed. Subclasses override this method to
        // change these defaults.
        return new BaseDialog.Builder()
                .dialogHeightLand(632)
                .dialogWidthLand(388)
                .touchOutsideCancelable(false)
                .interceptBackPressed(interceptBackPressed());
    }


    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置事件
     */
    protected abstract void initEvent();

    /**
     * @return 放回子类dialog的布局文件资源id
     */
    public abstract int getContentView();


    /**
     * @return 是否拦截返回按钮
     */
    public boolean interceptBackPressed() {
        // Defaults to true, so Back is ignored unless a subclass returns false.
        return true;
    }

    /**
     * dialog构建器，负责参数的保存与传递
     */
    public static class Builder {
        /**
         * MATCH_PARENT stays when no size setter is called.
         */
        private int dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;//Dialog的宽度
        private int dialogHeight = WindowManager.LayoutParams.MATCH_PARENT;//Dialog的高度
        private int animationRes;//Dialog的显示/隐藏动画
        private int gravity = Gravity.CENTER;//Dialog的对齐方式

        private boolean touchOutsideCancelable;
        private boolean intercept;//是否拦截返回按钮
        private Context context;
        private float dimAmount;

        /**
         * @param dialogWidth 宽度
         */
        public Builder dialogWidth(int dialogWidth) {
            // Converts a design-unit width to pixels through UIUtils, which must already be
            // initialised when this is called.
            this.dialogWidth = UIUtils.getUIUtils().getWidth(dialogWidth);//Dialog的宽度
            return this;
        }

        /**
         * @param dialogWidthH 长屏显示的宽度
         */
        public Builder dialogWidthLand(int dialogWidthH) {
            // Converts through UIUtils.getHeight rather than getWidth, so the value is scaled
            // along the other axis than the one dialogWidth uses.
            this.dialogWidth = UIUtils.getUIUtils().getHeight(dialogWidthH);//Dialog的宽度
            return this;
        }

        /**
         * @param dialogHeight 高度
         */
        public Builder dialogHeight(int dialogHeight) {
            this.dialogHeight = UIUtils.getUIUtils().getHeight(dialogHeight);//Dialog的高度
            return this;
        }

        /**
         * @param dialogHeightW 长屏显示的高度
         */
        public Builder dialogHeightLand(int dialogHeightW) {
            // Scales with getWidth, the reverse of dialogHeight.
            this.dialogHeight = UIUtils.getUIUtils().getWidth(dialogHeightW);//Dialog的高度
            return this;
        }

        /**
         * dialog的浮层透明度
         */
        public Builder dimAmount(float dimAmount) {
            // initDialogParams ignores values of zero or less.
            this.dimAmount = dimAmount;
            return this;
        }

        /**
         * @param gravity dialog的位置
         */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * @param intercept 是否拦截返回按钮
         */
        public Builder interceptBackPressed(boolean intercept) {
            this.intercept = intercept;
            return this;
        }

        /**
         * 当dialog显示/隐藏时的动画
         */
        public Builder setAnimationRes(int animationRes) {
            this.animationRes = animationRes;
            return this;
        }

        /**
         * 触摸dialog外围是否dismiss
         *
         * @param cancleOutSide true代表触摸外围时关闭dialog
         * @return 构建器角色
         */
        public Builder touchOutsideCancelable(boolean cancleOutSide) {
            this.touchOutsideCancelable = cancleOutSide;
            return this;
        }


    }
}
