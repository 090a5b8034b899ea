package com.dc.plugin_protocol.action;

import com.dc.angry.utils.log.Agl;

/**
 * Marks the user's answer to a home dialog in the log, after the dialog's listener has run.
 */
public class HookEvent {

    public void agree() {
        Agl.i("HookEvent protocol agree");
    }

    public void refuse() {
        Agl.i("HookEvent protocol refuse");
    }
}
