package com.dc.angry.abstraction.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A check box of the SDK's dialogs.
 */
public class DCCheckBoxView extends CheckBox {

    public DCCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckStatus(boolean checked) {
        setChecked(checked);
    }

    /**
     * Draws the box in black.
     */
    public void setBoxBlack() {
        setButtonTintList(ColorStateList.valueOf(Color.BLACK));
    }
}
