package com.dc.angry.plugin_dc_protocol.dialog;

import android.app.Activity;

import com.dc.angry.plugin_dc_protocol.base.BaseProtocolDialog;

/**
 * Shows the privacy policy in mainland China: the text kept by AgreementSdk, or the one given.
 */
public class PlusMainlandPrivacyPolicyDialog extends BaseProtocolDialog {

    public PlusMainlandPrivacyPolicyDialog(Activity activity) {
        super(activity, "privacy_policy");
    }

    public PlusMainlandPrivacyPolicyDialog(Activity activity, String content) {
        super(activity, content, "privacy_policy");
    }
}
