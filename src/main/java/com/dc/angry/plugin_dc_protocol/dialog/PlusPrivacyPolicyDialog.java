package com.dc.angry.plugin_dc_protocol.dialog;

import android.app.Activity;

import com.dc.angry.plugin_dc_protocol.base.BaseProtocolDialog;

/**
 * Shows the privacy policy outside mainland China: the text kept by AgreementSdk, or the one given.
 */
public class PlusPrivacyPolicyDialog extends BaseProtocolDialog {

    public PlusPrivacyPolicyDialog(Activity activity) {
        super(activity, "privacy_policy");
    }

    public PlusPrivacyPolicyDialog(Activity activity, String content) {
        super(activity, content, "privacy_policy");
    }
}
