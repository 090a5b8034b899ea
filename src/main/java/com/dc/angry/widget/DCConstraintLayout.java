/*
 * The generate and check overrides make sure every child carries AutoLayoutParams, whether it was
 * inflated, added in code or given other params. Each AutoLayoutParams copies its width, height
 * and margins into a LayoutInfo when it is built. onMeasure then calls apply on each child, which
 * rewrites the pixel fields from that copy before ConstraintLayout measures. Because the copy
 * stays in design units, apply can run on every measure without scaling twice.
 */
package com.dc.angry.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dc.angry.tools.R;
import com.dc.angry.utils.common.UIUtils;

/**
 * A ConstraintLayout whose children give their sizes, margins and text size in design units
 * (write them as px in the layout file). The units are kept in each child's LayoutInfo and turned
 * into pixels through UIUtils before every measure, so changing the LayoutInfo and setting the
 * params again is enough to resize a child. A child with base_orientation landscape (2, as
 * Configuration.ORIENTATION_LANDSCAPE) swaps the axes: widths and left/right margins are scaled
 * by the long side, heights and top/bottom margins by the short side.
 */
public class DCConstraintLayout extends ConstraintLayout {

    public DCConstraintLayout(Context context) {
        super(context);
    }

    public DCConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DCConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout editor preview skips scaling, so values show there unscaled.
        if (!isInEditMode()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getLayoutParams() instanceof AutoLayoutParams) {
                    ((AutoLayoutParams) child.getLayoutParams()).apply(child);
                }
            }
        }
        // Scaling must come before super, so that ConstraintLayout measures with pixel values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public AutoLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoLayoutParams(getContext(), attrs);
    }

    @Override
    protected AutoLayoutParams generateDefaultLayoutParams() {
        return new AutoLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other class are converted here, and their sizes and margins are read as
        // design units.
        return new AutoLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams.
        return p instanceof AutoLayoutParams;
    }

    /**
     * Sizes in design units. MATCH_PARENT and WRAP_CONTENT pass unscaled; a textSize of 0 leaves
     * the text size alone.
     */
    public static class LayoutInfo {
        public int width;
        public int height;
        public int topMargin;
        public int bottomMargin;
        public int leftMargin;
        public int rightMargin;
        /**
         * Read from android:textSize as a pixel size, so it holds design units only when written
         * in px.
         */
        public int textSize;
    }

    public static class AutoLayoutParams extends ConstraintLayout.LayoutParams {
        private final LayoutInfo autoLayoutInfo = new LayoutInfo();
        /**
         * Stays portrait unless the layout file sets base_orientation.
         */
        private int baseOrientation = Configuration.ORIENTATION_PORTRAIT;

        public AutoLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.DCConstraintLayout_Layout);
            baseOrientation = a.getInt(R.styleable.DCConstraintLayout_Layout_base_orientation, baseOrientation);
            a.recycle();
            // textSize is read in a second lookup because it is a framework attribute and not part
            // of this styleable.
            TypedArray t = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
            autoLayoutInfo.textSize = t.getDimensionPixelSize(0, 0);
            t.recycle();
            // Must run after super, which has already filled in the width, height and margins
            // copied here.
            keepAsDesignUnits();
        }

        public AutoLayoutParams(int width, int height) {
            super(width, height);
            keepAsDesignUnits();
        }

        public AutoLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            // Only an AutoLayoutParams source passes on its base orientation; any other source
            // starts as portrait.
            if (source instanceof AutoLayoutParams) {
                baseOrientation = ((AutoLayoutParams) source).baseOrientation;
            }
            keepAsDesignUnits();
        }

        public LayoutInfo getAutoLayoutInfo() {
            return autoLayoutInfo;
        }

        private void keepAsDesignUnits() {
            autoLayoutInfo.width = width;
            autoLayoutInfo.height = height;
            autoLayoutInfo.topMargin = topMargin;
            autoLayoutInfo.bottomMargin = bottomMargin;
            autoLayoutInfo.leftMargin = leftMargin;
            autoLayoutInfo.rightMargin = rightMargin;
        }

        void apply(View view) {
            // Example on a 1080 x 2340 display: in portrait a width of 360 gives round(360 * 1080
            // / 720) = 540 px. With landscape set, the same width uses the long side: round(360 *
            // 2340 / 1280) = 658 px.
            boolean swap = baseOrientation == Configuration.ORIENTATION_LANDSCAPE;
            width = toPixels(autoLayoutInfo.width, !swap, true);
            height = toPixels(autoLayoutInfo.height, swap, true);
            topMargin = toPixels(autoLayoutInfo.topMargin, swap, false);
            bottomMargin = toPixels(autoLayoutInfo.bottomMargin, swap, false);
            leftMargin = toPixels(autoLayoutInfo.leftMargin, !swap, false);
            rightMargin = toPixels(autoLayoutInfo.rightMargin, !swap, false);
            // Setting start and end to the scaled left and right stops a start or end margin from
            // the layout file from overriding them when the margins are resolved.
            setMarginStart(leftMargin);
            setMarginEnd(rightMargin);
            // Text size always scales by the short side, whatever the orientation; for example, 28
            // on a 1080-pixel short side gives 42 px.
            if (autoLayoutInfo.textSize > 0 && view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getUIUtils().getWidth(autoLayoutInfo.textSize));
            }
        }

        private static int toPixels(int units, boolean byShortSide, boolean isSize) {
            // Only sizes keep MATCH_PARENT and WRAP_CONTENT unscaled. A size of 0, which
            // ConstraintLayout reads as match constraint, scales to 0 and so keeps that meaning.
            if (isSize && (units == MATCH_PARENT || units == WRAP_CONTENT)) {
                return units;
            }
            // getUIUtils re-reads the display on each call, so a rotation or resize between
            // measures is picked up.
            return byShortSide ? UIUtils.getUIUtils().getWidth(units) : UIUtils.getUIUtils().getHeight(units);
        }
    }
}
