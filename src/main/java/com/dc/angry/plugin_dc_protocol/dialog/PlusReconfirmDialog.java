/*
 * Confirms a refusal opened from a home dialog's reject button: the cancel view only dismisses
 * this dialog, while the confirm view tells the listener to refuse and then calls DialogUtils
 * exit.
 */
package com.dc.angry.plugin_dc_protocol.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.dc.angry.plugin_dc_protocol.R;
import com.dc.angry.plugin_dc_protocol.base.BaseDialog;
import com.dc.angry.plugin_dc_protocol.impl.IPrivacyListener;

public class PlusReconfirmDialog extends BaseDialog {

    /**
     * The ok view confirms the refusal and the cancel view backs out; both are found in initView,
     * which must run before initEvent.
     */
    private TextView mRejectView;
    private TextView mCancelView;
    private final IPrivacyListener mListener;

    public PlusReconfirmDialog(Activity activity, IPrivacyListener listener) {
        super(activity);
        mListener = listener;
    }

    @Override
    public Builder getBuilder() {
        return new Builder()
                .dialogWidth(720)
                .dialogHeightLand(552)
                .touchOutsideCancelable(false)
                .interceptBackPressed(interceptBackPressed())
                ;
    }

    @Override
    public int getContentView() {
        return R.layout.dc_dialog_reconfirm;
    }

    @Override
    public void initView() {
        mRejectView = (TextView) findViewById(R.id.dc_dialog_reconfirm_ok);
        mCancelView = (TextView) findViewById(R.id.dc_dialog_reconfirm_cancel);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {

        mCancelView.setOnClickListener(v -> {
            // Dismisses only this dialog and reports nothing, so no decision is made yet.
            DialogUtils.getInstance().dismiss(this);
        });

        mRejectView.setOnClickListener(v -> {
            // The listener is the only party told of the refusal here, and it may be null.
            if (mListener != null) {
                mListener.refuse();
            }
            DialogUtils.getInstance().exit();
        });
    }
}
