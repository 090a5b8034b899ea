package com.dc.angry.plugin_dc_protocol.dialog;

import android.app.Activity;

import com.dc.angry.plugin_dc_protocol.AgreementSdk;
import com.dc.angry.plugin_dc_protocol.base.BaseProtocolDialog;

/**
 * Shows the user agreement in mainland China: the text kept by AgreementSdk, or the one given.
 */
public class PlusMainlandUserAgreementDialog extends BaseProtocolDialog {

    public PlusMainlandUserAgreementDialog(Activity activity) {
        super(activity, AgreementSdk.getInstance().getUserAgreementContent(), "user_agreement");
    }

    public PlusMainlandUserAgreementDialog(Activity activity, String content) {
        super(activity, content, "user_agreement");
    }
}
