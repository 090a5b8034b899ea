/*
 * Shows the personalized-advertising question in a dialog with a fixed width and landscape height,
 * a title, a content text and two choices. initView sets the texts and finds the two choices;
 * initEvent wires each one to close the dialog through DialogUtils and then call
 * ProtocolCallback1, showAgree0 for agree and showAgree1 for refuse.
 */
package com.dc.angry.plugin_dc_protocol.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.dc.angry.api.service.external.IProtocolService;
import com.dc.angry.plugin_dc_protocol.R;
import com.dc.angry.plugin_dc_protocol.base.BaseDialog;

/**
 * Asks whether ads may be personalized: agreeing answers showAgree0, refusing showAgree1; either
 * way the agreement stands.
 */
public class PlusOpenBiddingDialog extends BaseDialog {

    private final IProtocolService.ProtocolCallback1 mListener;
    private TextView mAgreeTv;
    private TextView mRejectTv;

    public PlusOpenBiddingDialog(Activity activity, IProtocolService.ProtocolCallback1 listener) {
        super(activity);
        mListener = listener;
    }

    @Override
    public Builder getBuilder() {
        return new Builder()
                .dialogWidth(720)
                .dialogHeightLand(456)
                .touchOutsideCancelable(false)
                .interceptBackPressed(interceptBackPressed());
    }

    @Override
    public int getContentView() {
        return R.layout.dc_dialog_openbidding;
    }

    @Override
    public void initView() {
        setText(findViewById(R.id.dc_dialog_openbidding_title), com.dc.angry.api.R.string.a_sdk_personalized_advertising_title);
        setText(findViewById(R.id.dc_dialog_openbidding_content), com.dc.angry.api.R.string.a_sdk_personalized_advertising_content);
        mAgreeTv = findViewById(R.id.dc_dialog_openbidding_agree);
        mRejectTv = findViewById(R.id.dc_dialog_openbidding_reject);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        mAgreeTv.setOnClickListener(v -> {
            // Dismissing before the callback means this dialog is no longer DialogUtils' top
            // dialog when the listener reacts.
            DialogUtils.getInstance().dismiss(this);
            mListener.showAgree0();
        });
        mRejectTv.setOnClickListener(v -> {
            DialogUtils.getInstance().dismiss(this);
            mListener.showAgree1();
        });
    }
}
