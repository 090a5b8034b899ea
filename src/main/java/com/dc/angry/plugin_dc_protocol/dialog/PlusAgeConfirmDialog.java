/*
 * Asks the user to confirm an age threshold in a fixed-size dialog that a touch outside does not
 * close. initView fills the prompt and formats the age into both option texts, whose strings
 * AgreementSdk hands to callbacks. initEvent then makes each option close the dialog through
 * DialogUtils before telling the ProtocolCallback2, so the dialog has left DialogUtils' list by
 * the time the listener runs.
 */
package com.dc.angry.plugin_dc_protocol.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.dc.angry.api.service.external.IProtocolService;
import com.dc.angry.plugin_dc_protocol.AgreementSdk;
import com.dc.angry.plugin_dc_protocol.R;
import com.dc.angry.plugin_dc_protocol.base.BaseDialog;
import com.dc.angry.utils.common.StringUtils;

/**
 * Asks whether the user has reached the given age: yes answers showAgree, no showAgreeCancel.
 */
public class PlusAgeConfirmDialog extends BaseDialog {

    private final IProtocolService.ProtocolCallback2 mListener;
    /**
     * The age formatted into both option texts through formatSafely.
     */
    private final int mAge;
    private TextView mOverTv;
    private TextView mUnderTv;

    public PlusAgeConfirmDialog(Activity activity, IProtocolService.ProtocolCallback2 listener, int age) {
        super(activity);
        mListener = listener;
        mAge = age;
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
        return R.layout.dc_dialog_age_confirm;
    }

    @Override
    public void initView() {
        setText(findViewById(R.id.dc_dialog_age_content), com.dc.angry.api.R.string.a_sdk_age_confirm_content);
        mOverTv = findViewById(R.id.dc_dialog_age_mid_one);
        mUnderTv = findViewById(R.id.dc_dialog_age_mid_two);
        // The text is set inside the callback, so mOverTv must be assigned before this call and
        // the option shows nothing until AgreementSdk supplies the string.
        AgreementSdk.getInstance().getString(activity, com.dc.angry.api.R.string.a_sdk_age_confirm_select_over,
                s -> mOverTv.setText(StringUtils.formatSafely(s, mAge)));
        AgreementSdk.getInstance().getString(activity, com.dc.angry.api.R.string.a_sdk_age_confirm_select_under,
                s -> mUnderTv.setText(StringUtils.formatSafely(s, mAge)));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        mOverTv.setOnClickListener(v -> {
            // Dismissing first drops the dialog from DialogUtils before the listener can show
            // another one.
            DialogUtils.getInstance().dismiss(this);
            mListener.showAgree();
        });
        mUnderTv.setOnClickListener(v -> {
            DialogUtils.getInstance().dismiss(this);
            mListener.showAgreeCancel();
        });
    }
}
