package com.dc.angry.plugin_ad_dc_inner_new.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets sizes, margins and paddings given in design units, through UIUtils: horizontal values by
 * the width factor, vertical ones by the height factor. MATCH_PARENT and WRAP_CONTENT pass as
 * they are. UIUtils.getInstance(context) must have run.
 */
public class ViewCalculateUtil {

    public static void setTextSize(TextView textView, int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getUIUtils().getWidth(size));
    }

    public static void setViewLayoutParam(View view, int width, int height, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = width < 0 ? width : UIUtils.getUIUtils().getWidth(width);
        params.height = height < 0 ? height : UIUtils.getUIUtils().getHeight(height);
        setMargins(view, params, topMargin, bottomMargin, leftMargin, rightMargin);
    }

    /**
     * Changes the margins only.
     */
    public static void setViewLayoutParam(View view, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        setMargins(view, (ViewGroup.MarginLayoutParams) view.getLayoutParams(), topMargin, bottomMargin, leftMargin, rightMargin);
    }

    /**
     * A square whose side is scaled by the height factor.
     */
    public static void setViewLayoutParamWithHeight(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = params.height = UIUtils.getUIUtils().getHeight(size);
        view.setLayoutParams(params);
    }

    /**
     * The order is top, bottom, left, right, as in the other methods.
     */
    public static void setViewPadding(View view, int top, int bottom, int left, int right) {
        UIUtils ui = UIUtils.getUIUtils();
        view.setPadding(ui.getWidth(left), ui.getHeight(top), ui.getWidth(right), ui.getHeight(bottom));
    }

    private static void setMargins(View view, ViewGroup.MarginLayoutParams params, int top, int bottom, int left, int right) {
        UIUtils ui = UIUtils.getUIUtils();
        params.setMargins(ui.getWidth(left), ui.getHeight(top), ui.getWidth(right), ui.getHeight(bottom));
        params.setMarginStart(params.leftMargin);
        params.setMarginEnd(params.rightMargin);
        view.setLayoutParams(params);
    }
}
