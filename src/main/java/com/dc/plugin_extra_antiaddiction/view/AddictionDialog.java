/*
 * Builder collects the two texts and the listener, and create() copies them into a new dialog.
 * onCreate then builds a vertical column whose sizes are scaled through UIUtils, so they follow
 * the 720-wide design on any screen. When a listener is set, the OK button leaves dismissing to
 * it; with no listener the button dismisses the dialog itself.
 */
package com.dc.plugin_extra_antiaddiction.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.plugin_extra_antiaddiction.utils.UIUtils;

/**
 * The anti-addiction notice: a main text, an optional second text and an OK button, which calls
 * the listener with the dialog. Its views are made when it is first shown, so a window feature
 * may still be requested after create().
 */
public class AddictionDialog extends Dialog {

    private final Activity activity;
    private final String mainContent;
    private final String secondaryContent;
    private final OkClickListener okListener;

    private AddictionDialog(Builder builder) {
        super(builder.activity);
        this.activity = builder.activity;
        this.mainContent = builder.mainContent;
        this.secondaryContent = builder.secondaryContent;
        this.okListener = builder.okListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils ui = UIUtils.getInstance(activity);
        // On a display whose short side is 1080 px, round(40 * 1080 / 720) = 60 px. The same value
        // pads all four sides and, halved, becomes the button's top margin.
        int padding = ui.getWidth(40);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(ui.getWidth(560));

        layout.addView(text(mainContent, ui.getWidth(30)));
        // The builder defaults this text to an empty string, so the second line appears only when
        // a non-empty text was set; null is skipped as well.
        if (!TextUtils.isEmpty(secondaryContent)) {
            layout.addView(text(secondaryContent, ui.getWidth(24)));
        }

        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        // The dialog stays open until the listener dismisses it, so a listener that never calls
        // dismiss() leaves it on screen.
        ok.setOnClickListener(v -> {
            if (okListener != null) {
                okListener.onClick(this);
            } else {
                dismiss();
            }
        });
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        okParams.gravity = Gravity.CENTER_HORIZONTAL;
        okParams.topMargin = padding / 2;
        layout.addView(ok, okParams);

        // Setting the content view only after all children are added means the whole layout is in
        // place when the dialog first shows.
        setContentView(layout);
    }

    private View text(String content, int sizePx) {
        TextView view = new TextView(activity);
        view.setText(content);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public interface OkClickListener {
        void onClick(Dialog dialog);
    }

    public static class Builder {
        private final Activity activity;
        private String mainContent = "";
        private String secondaryContent = "";
        private OkClickListener okListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMainContent(String mainContent) {
            this.mainContent = mainContent;
            return this;
        }

        public Builder setSecondaryContet(String secondaryContent) {
            this.secondaryContent = secondaryContent;
            return this;
        }

        public Builder setOkListener(OkClickListener okListener) {
            this.okListener = okListener;
            return this;
        }

        /**
         * Each call builds a separate dialog from the builder's current values, so one builder can
         * make several dialogs.
         */
        public AddictionDialog create() {
            return new AddictionDialog(this);
        }
    }
}
