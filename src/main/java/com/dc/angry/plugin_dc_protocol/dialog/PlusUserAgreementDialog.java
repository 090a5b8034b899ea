package com.dc.angry.plugin_dc_protocol.dialog;

import android.app.Activity;

import com.dc.angry.plugin_dc_protocol.AgreementSdk;
import com.dc.angry.plugin_dc_protocol.base.BaseProtocolDialog;

/**
 * Shows the user agreement outside mainland China: the text kept by AgreementSdk, or the one given.
 */
public class PlusUserAgreementDialog extends BaseProtocolDialog {

    public PlusUserAgreementDialog(Activity activity) {
        super(activity, AgreementSdk.getInstance().getUserAgreementContent(), "user_agreement");
    }

    public PlusUserAgreementDialog(Activity activity, String content) {
        super(activity, content, "user_agreement");
    }
}
