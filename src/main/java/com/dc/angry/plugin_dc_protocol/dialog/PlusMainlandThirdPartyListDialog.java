package com.dc.angry.plugin_dc_protocol.dialog;

import android.app.Activity;

import com.dc.angry.plugin_dc_protocol.base.BaseProtocolDialog;

/**
 * Shows the third-party list, or the list whose type is given as the title
 * ("third_party_checklist" or "personal_checklist").
 */
public class PlusMainlandThirdPartyListDialog extends BaseProtocolDialog {

    public PlusMainlandThirdPartyListDialog(Activity activity, String url) {
        super(activity, url, "third_party_checklist");
    }

    public PlusMainlandThirdPartyListDialog(Activity activity, String title, String content) {
        super(activity, content, title);
    }
}
