/*
 * Applies sizes, margins, paddings and text sizes to Android views, always passing through their
 * existing layout params. Each method first checks whether the params are
 * DCConstraintLayout.AutoLayoutParams. If they are, it copies the given values unconverted into
 * the shared LayoutInfo and re-sets the params. Otherwise it converts the values itself through
 * UIUtils.getWidth or getHeight and writes pixels onto the params. The Portrait and Landscape
 * variants swap which UIUtils axis each value is converted against. No state is kept between
 * calls, so the methods can be called in any order, but they must run after the view has received
 * layout params.
 */
package com.dc.angry.utils.common;

import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dc.angry.widget.DCConstraintLayout;

public class ViewCalculateUtil {

    private static final String TAG = ViewCalculateUtil.class.getSimpleName();

    /**
     * The AutoLayoutParams path stores the size as given in LayoutInfo.textSize and never calls
     * setTextSize itself. Re-setting the params makes the view request a new layout.
     */
    public static void setTextSize(TextView textView, int size) {
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        if (params instanceof DCConstraintLayout.AutoLayoutParams) {
            DCConstraintLayout.AutoLayoutParams autoLayoutParams = (DCConstraintLayout.AutoLayoutParams) params;
            DCConstraintLayout.LayoutInfo layoutInfo = autoLayoutParams.getAutoLayoutInfo();
            layoutInfo.textSize = size;
            textView.setLayoutParams(autoLayoutParams);
            return;
        }
        // The getWidth result is applied as raw pixels because of COMPLEX_UNIT_PX, so the text
        // scales against the width axis. For example, size 30 becomes setTextSize(PX,
        // getWidth(30)).
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getUIUtils().getWidth(size));
    }

    /**
     * Sets only width and height, converting width against the width axis and height against the
     * height axis. Outside the AutoLayoutParams path the view must already have params, or the
     * field writes throw a NullPointerException.
     */
    public static void setViewGroupLayoutParam(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        if (params instanceof DCConstraintLayout.AutoLayoutParams) {
            DCConstraintLayout.AutoLayoutParams autoLayoutParams = (DCConstraintLayout.AutoLayoutParams) params;
            DCConstraintLayout.LayoutInfo layoutInfo = autoLayoutParams.getAutoLayoutInfo();
            // Writes the LayoutInfo fields in place, and re-setting the same params object makes
            // the view request layout again so they take effect.
            layoutInfo.width = width;
            layoutInfo.height = height;
            view.setLayoutParams(autoLayoutParams);
        } else {
            // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, so they bypass
            // conversion. For example, width -2 stays WRAP_CONTENT while width 200 becomes
            // getWidth(200).
            if (width == -1 || width == -2) {
                params.width = width;
            } else {
                params.width = UIUtils.getUIUtils().getWidth(width);
            }
            if (height == -1 || height == -2) {
                params.height = height;
            } else {
                params.height = UIUtils.getUIUtils().getHeight(height);
            }
            view.setLayoutParams(params);
        }
    }

    /**
     * Same shape as setViewGroupLayoutParam, but the axes are crossed in the non-auto path: width
     * is converted with getHeight and height with getWidth. In the AutoLayoutParams path the
     * values are stored unconverted, so no crossing happens there.
     */
    public static void setViewGroupLayoutParamPortrait(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof DCConstraintLayout.AutoLayoutParams) {
            DCConstraintLayout.AutoLayoutParams autoLayoutParams = (DCConstraintLayout.AutoLayoutParams) params;
            DCConstraintLayout.LayoutInfo layoutInfo = autoLayoutParams.getAutoLayoutInfo();
            layoutInfo.width = width;
            layoutInfo.height = height;
            view.setLayoutParams(autoLayoutParams);
        } else {
            if (width == -1 || width == -2) {
                params.width = width;
            } else {
                // The crossed axis here means width 100 becomes getHeight(100), not getWidth(100).
                params.width = UIUtils.getUIUtils().getHeight(width);
            }
            if (height == -1 || height == -2) {
                params.height = height;
            } else {
                params.height = UIUtils.getUIUtils().getWidth(height);
            }
            view.setLayoutParams(params);
        }
    }

    /**
     * Writes width and height straight through with no UIUtils conversion and no AutoLayoutParams
     * check, so callers pass final pixel values or MATCH_PARENT/WRAP_CONTENT. Params must be
     * non-null.
     */
    public static void setViewGroupLayoutParamPx(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Sets size and all four margins. On the non-auto path the params must be
     * ConstraintLayout.LayoutParams or null: other types fail the cast with a ClassCastException,
     * and null silently does nothing.
     */
    public static void setViewLayoutParam(View view, int width, int height, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof DCConstraintLayout.AutoLayoutParams) {
            DCConstraintLayout.AutoLayoutParams autoLayoutParams = (DCConstraintLayout.AutoLayoutParams) params;
            DCConstraintLayout.LayoutInfo layoutInfo = autoLayoutParams.getAutoLayoutInfo();
            layoutInfo.width = width;
            layoutInfo.height = height;
            layoutInfo.topMargin = topMargin;
            layoutInfo.bottomMargin = bottomMargin;
            layoutInfo.leftMargin = leftMargin;
            layoutInfo.rightMargin = rightMargin;
            view.setLayoutParams(autoLayoutParams);
        } else {
            // The cast comes before the null check, which is fine for null because casting null
            // succeeds. Vertical margins convert with getHeight and horizontal ones with getWidth.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            if (layoutParams != null) {
                if (width == -1 || width == -2) {
                    layoutParams.width = width;
                } else {
                    layoutParams.width = UIUtils.getUIUtils().getWidth(width);
                }
                if (height == -1 || height == -2) {
                    layoutParams.height = height;
                } else {
                    layoutParams.height = UIUtils.getUIUtils().getHeight(height);
                }
                layoutParams.topMargin = UIUtils.getUIUtils().getHeight(topMargin);
                layoutParams.bottomMargin = UIUtils.getUIUtils().getHeight(bottomMargin);
                layoutParams.leftMargin = UIUtils.getUIUtils().getWidth(leftMargin);
                layoutParams.rightMargin = UIUtils.getUIUtils().getWidth(rightMargin);
                // Start/end margins are set to the same values as left/right because resolved
                // relative margins take precedence over left/right. Leaving older start/end values
                // in place could override the new left/right margins.
                layoutParams.setMarginStart(layoutParams.leftMargin);
                layoutParams.setMarginEnd(layoutParams.rightMargin);
                view.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Landscape variant with no AutoLayoutParams branch at all: params are always treated as
     * ConstraintLayout.LayoutParams. Every axis is crossed, so width and left/right margins use
     * getHeight, and height and top/bottom margins use getWidth.
     */
    public static void setViewLayoutParamLandscape(View view, int width, int height, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (params != null) {
            if (width == -1 || width == -2) {
                params.width = width;
            } else {
                params.width = UIUtils.getUIUtils().getHeight(width);
            }
            if (height == -1 || height == -2) {
                params.height = height;
            } else {
                params.height = UIUtils.getUIUtils().getWidth(height);
            }
            // Top and bottom margins come from getWidth here. For example, topMargin 20 becomes
            // getWidth(20), not getHeight(20).
            params.topMargin = UIUtils.getUIUtils().getWidth(topMargin);
            params.bottomMargin = UIUtils.getUIUtils().getWidth(bottomMargin);
            params.leftMargin = UIUtils.getUIUtils().getHeight(leftMargin);
            params.rightMargin = UIUtils.getUIUtils().getHeight(rightMargin);
            params.setMarginStart(params.leftMargin);
            params.setMarginEnd(params.rightMargin);
            view.setLayoutParams(params);
        }
    }

    /**
     * On the non-auto path this performs the same crossed-axis conversion as
     * setViewLayoutParamLandscape. On the auto path it stores the values unconverted, like
     * setViewLayoutParam.
     */
    public static void setViewLayoutParamPortrait(View view, int width, int height, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof DCConstraintLayout.AutoLayoutParams) {
            DCConstraintLayout.AutoLayoutParams autoLayoutParams = (DCConstraintLayout.AutoLayoutParams) params;
            DCConstraintLayout.LayoutInfo layoutInfo = autoLayoutParams.getAutoLayoutInfo();
            layoutInfo.width = width;
            layoutInfo.height = height;
            layoutInfo.topMargin = topMargin;
            layoutInfo.bottomMargin = bottomMargin;
            layoutInfo.leftMargin = leftMargin;
            layoutInfo.rightMargin = rightMargin;
            view.setLayoutParams(autoLayoutParams);
            // This return only ends the method early, since the else block would be skipped
            // anyway.
            return;
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            if (layoutParams != null) {
                if (width == -1 || width == -2) {
                    layoutParams.width = width;
                } else {
                    layoutParams.width = UIUtils.getUIUtils().getHeight(width);
                }
                if (height == -1 || height == -2) {
                    layoutParams.height = height;
                } else {
                    layoutParams.height = UIUtils.getUIUtils().getWidth(height);
                }
                // The axes are crossed as in the landscape variant: vertical margins use getWidth
                // and horizontal margins use getHeight.
                layoutParams.topMargin = UIUtils.getUIUtils().getWidth(topMargin);
                layoutParams.bottomMargin = UIUtils.getUIUtils().getWidth(bottomMargin);
                layoutParams.leftMargin = UIUtils.getUIUtils().getHeight(leftMargin);
                layoutParams.rightMargin = UIUtils.getUIUtils().getHeight(rightMargin);
                layoutParams.setMarginStart(layoutParams.leftMargin);
                layoutParams.setMarginEnd(layoutParams.rightMargin);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Unlike the other setters, this checks the params type before casting. Params that are
     * neither AutoLayoutParams nor ConstraintLayout.LayoutParams, including null, are left
     * untouched without error.
     */
    public static void setViewLinearLayoutParam(View view, int width, int height, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        if (params instanceof DCConstraintLayout.AutoLayoutParams) {
            DCConstraintLayout.AutoLayoutParams autoLayoutParams = (DCConstraintLayout.AutoLayoutParams) params;
            DCConstraintLayout.LayoutInfo layoutInfo = autoLayoutParams.getAutoLayoutInfo();
            layoutInfo.width = width;
            layoutInfo.height = height;
            layoutInfo.topMargin = topMargin;
            layoutInfo.bottomMargin = bottomMargin;
            layoutInfo.leftMargin = leftMargin;
            layoutInfo.rightMargin = rightMargin;
            view.setLayoutParams(autoLayoutParams);
        } else if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            // ConstraintLayout.LayoutParams.MATCH_PARENT is the inherited -1, so the third test
            // matches the same value as the first.
            if (width == -1 || width == -2 || width == ConstraintLayout.LayoutParams.MATCH_PARENT) {
                layoutParams.width = width;
            } else {
                layoutParams.width = UIUtils.getUIUtils().getWidth(width);
            }

            if (height == -1 || height == -2 || height == ConstraintLayout.LayoutParams.MATCH_PARENT) {
                layoutParams.height = height;
            } else {
                layoutParams.height = UIUtils.getUIUtils().getHeight(height);
            }
            // The margin conversion matches setViewLayoutParam: vertical margins use getHeight,
            // horizontal margins use getWidth, and start/end mirror left/right.
            layoutParams.topMargin = UIUtils.getUIUtils().getHeight(topMargin);
            layoutParams.bottomMargin = UIUtils.getUIUtils().getHeight(bottomMargin);
            layoutParams.leftMargin = UIUtils.getUIUtils().getWidth(leftMargin);
            layoutParams.rightMargin = UIUtils.getUIUtils().getWidth(rightMargin);
            layoutParams.setMarginStart(layoutParams.leftMargin);
            layoutParams.setMarginEnd(layoutParams.rightMargin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * The parameter order is top, bottom, left, right, but View.setPadding takes left, top, right,
     * bottom, so the arguments are reordered here. Horizontal padding uses getWidth and vertical
     * padding uses getHeight.
     */
    public static void setViewPadding(View view, int top, int bottom, int left, int right) {
        view.setPadding(UIUtils.getUIUtils().getWidth(left), UIUtils.getUIUtils().getHeight(top),
                UIUtils.getUIUtils().getWidth(right), UIUtils.getUIUtils().getHeight(bottom));
    }

    /**
     * One design value is converted twice, once per axis, so the horizontal and vertical padding
     * can differ in pixels even though a single number was passed.
     */
    public static void setViewPadding(View view, int padding) {
        view.setPadding(UIUtils.getUIUtils().getWidth(padding), UIUtils.getUIUtils().getHeight(padding),
                UIUtils.getUIUtils().getWidth(padding), UIUtils.getUIUtils().getHeight(padding));
    }

    /**
     * Sizes the view to fill the stored display metrics, ignoring AutoLayoutParams. Orientation 2
     * (Configuration.ORIENTATION_LANDSCAPE) swaps the axes, so width takes sDisplayMetricsHeight
     * and height takes sDisplayMetricsWidth.
     */
    public static void setViewGroupLayoutParam(View view, int orientation) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The (int) cast narrows the stored metric before it becomes a pixel size. Any other
        // orientation value, for example 1, keeps width taking the width metric.
        layoutParams.width = (int) (orientation == 2 ? UIUtils.sDisplayMetricsHeight : UIUtils.sDisplayMetricsWidth);
        layoutParams.height = (int) (orientation == 2 ? UIUtils.sDisplayMetricsWidth : UIUtils.sDisplayMetricsHeight);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Picks the conversion axis from the orientation argument rather than a separate method. With
     * ORIENTATION_LANDSCAPE, width 100 becomes getHeight(100); with any other value it becomes
     * getWidth(100). MATCH_PARENT and WRAP_CONTENT pass through unchanged in both cases.
     */
    public static void setViewGroupLayoutParam(View view, int width, int height, int orientation) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof DCConstraintLayout.AutoLayoutParams) {
            DCConstraintLayout.AutoLayoutParams autoLayoutParams = (DCConstraintLayout.AutoLayoutParams) params;
            DCConstraintLayout.LayoutInfo layoutInfo = autoLayoutParams.getAutoLayoutInfo();
            layoutInfo.width = width;
            layoutInfo.height = height;
            view.setLayoutParams(autoLayoutParams);
        } else {
            if (width == -1 || width == -2) {
                params.width = width;
            } else {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    params.width = UIUtils.getUIUtils().getHeight(width);
                } else {
                    params.width = UIUtils.getUIUtils().getWidth(width);
                }
            }
            if (height == -1 || height == -2) {
                params.height = height;
            } else {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    params.height = UIUtils.getUIUtils().getWidth(height);
                } else {
                    params.height = UIUtils.getUIUtils().getHeight(height);
                }
            }
            view.setLayoutParams(params);
        }
    }

    /**
     * Same as the six-argument setViewLayoutParam, except parentPadding is added to the left
     * margin. The AutoLayoutParams path ignores parentPadding entirely.
     */
    public static void setViewLayoutParam(View view, int width, int height, int topMargin, int bottomMargin, int leftMargin, int rightMargin, int parentPadding) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        if (params instanceof DCConstraintLayout.AutoLayoutParams) {
            DCConstraintLayout.AutoLayoutParams autoLayoutParams = (DCConstraintLayout.AutoLayoutParams) params;
            DCConstraintLayout.LayoutInfo layoutInfo = autoLayoutParams.getAutoLayoutInfo();
            layoutInfo.width = width;
            layoutInfo.height = height;
            layoutInfo.topMargin = topMargin;
            layoutInfo.bottomMargin = bottomMargin;
            layoutInfo.leftMargin = leftMargin;
            layoutInfo.rightMargin = rightMargin;
            view.setLayoutParams(autoLayoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            if (layoutParams != null) {
                if (width == -1 || width == -2) {
                    layoutParams.width = width;
                } else {
                    layoutParams.width = UIUtils.getUIUtils().getWidth(width);
                }
                if (height == -1 || height == -2) {
                    layoutParams.height = height;
                } else {
                    layoutParams.height = UIUtils.getUIUtils().getHeight(height);
                }
                layoutParams.topMargin = UIUtils.getUIUtils().getHeight(topMargin);
                layoutParams.bottomMargin = UIUtils.getUIUtils().getHeight(bottomMargin);
                // parentPadding is added after conversion, so it is taken as pixels. For example,
                // getWidth(10) + 8 gives a left margin 8 pixels larger than the design value
                // alone. The start margin below copies this sum.
                layoutParams.leftMargin = UIUtils.getUIUtils().getWidth(leftMargin) + parentPadding;
                layoutParams.rightMargin = UIUtils.getUIUtils().getWidth(rightMargin);
                layoutParams.setMarginStart(layoutParams.leftMargin);
                layoutParams.setMarginEnd(layoutParams.rightMargin);
                view.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Makes the view square: the single width value is used for both width and height. Margins are
     * converted as in the other ConstraintLayout setters.
     */
    public static void setViewLayoutParam(View view, int width, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof DCConstraintLayout.AutoLayoutParams) {
            DCConstraintLayout.AutoLayoutParams autoLayoutParams = (DCConstraintLayout.AutoLayoutParams) params;
            DCConstraintLayout.LayoutInfo layoutInfo = autoLayoutParams.getAutoLayoutInfo();
            layoutInfo.width = width;
            // Height takes the width value on purpose, keeping the auto path square as well.
            layoutInfo.height = width;
            layoutInfo.topMargin = topMargin;
            layoutInfo.bottomMargin = bottomMargin;
            layoutInfo.leftMargin = leftMargin;
            layoutInfo.rightMargin = rightMargin;
            view.setLayoutParams(autoLayoutParams);
            return;
        }else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            if (layoutParams != null) {
                // When width is MATCH_PARENT or WRAP_CONTENT, only the width is set and the height
                // keeps whatever value it had before.
                if (width == -1 || width == -2) {
                    layoutParams.width = width;
                } else {
                    layoutParams.width = UIUtils.getUIUtils().getWidth(width);
                    // Height is converted with getWidth, not getHeight, so both sides come from
                    // the same axis and the pixel result stays square.
                    layoutParams.height = UIUtils.getUIUtils().getWidth(width);
                }
                layoutParams.topMargin = UIUtils.getUIUtils().getHeight(topMargin);
                layoutParams.bottomMargin = UIUtils.getUIUtils().getHeight(bottomMargin);
                layoutParams.leftMargin = UIUtils.getUIUtils().getWidth(leftMargin);
                layoutParams.rightMargin = UIUtils.getUIUtils().getWidth(rightMargin);
                layoutParams.setMarginStart(layoutParams.leftMargin);
                layoutParams.setMarginEnd(layoutParams.rightMargin);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Square sizing with no margins. It works with any ViewGroup.LayoutParams type, because the
     * non-auto path never casts to ConstraintLayout.LayoutParams.
     */
    public static void setViewLayoutParam(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof DCConstraintLayout.AutoLayoutParams) {
            DCConstraintLayout.AutoLayoutParams autoLayoutParams = (DCConstraintLayout.AutoLayoutParams) params;
            DCConstraintLayout.LayoutInfo layoutInfo = autoLayoutParams.getAutoLayoutInfo();
            layoutInfo.width = width;
            layoutInfo.height = width;
            view.setLayoutParams(autoLayoutParams);
        } else {
            // This fetches the params again, returning the same object as params above.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                // For -1 or -2 nothing changes on this path; the params are only re-set. Otherwise
                // the chained assignment sets width first, then copies it to height. For example,
                // 48 gives both sides getWidth(48).
                if (width != -1 && width != -2) {
                    layoutParams.height = layoutParams.width = UIUtils.getUIUtils().getWidth(width);
                }
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Changes only margins and leaves width and height as they are. The AutoLayoutParams path
     * stores the margins unconverted; the ConstraintLayout path converts vertical margins with
     * getHeight and horizontal margins with getWidth.
     */
    public static void setViewLayoutParam(View view, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof DCConstraintLayout.AutoLayoutParams) {
            DCConstraintLayout.AutoLayoutParams autoLayoutParams = (DCConstraintLayout.AutoLayoutParams) params;
            DCConstraintLayout.LayoutInfo layoutInfo = autoLayoutParams.getAutoLayoutInfo();

            layoutInfo.topMargin = topMargin;
            layoutInfo.bottomMargin = bottomMargin;
            layoutInfo.leftMargin = leftMargin;
            layoutInfo.rightMargin = rightMargin;
            view.setLayoutParams(autoLayoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            if (layoutParams != null) {
                layoutParams.topMargin = UIUtils.getUIUtils().getHeight(topMargin);
                layoutParams.bottomMargin = UIUtils.getUIUtils().getHeight(bottomMargin);
                layoutParams.leftMargin = UIUtils.getUIUtils().getWidth(leftMargin);
                layoutParams.rightMargin = UIUtils.getUIUtils().getWidth(rightMargin);
                // Start/end copy the converted left/right values so the relative margins stay in
                // step with the new left/right margins.
                layoutParams.setMarginStart(layoutParams.leftMargin);
                layoutParams.setMarginEnd(layoutParams.rightMargin);
                view.setLayoutParams(layoutParams);
            }
        }
    }

}
