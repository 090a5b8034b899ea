package com.dc.angry.plugin_dc_protocol.dialog;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the agreement dialogs that are open, the last shown on top.
 */
public class DialogUtils {

    private static final DialogUtils sInstance = new DialogUtils();

    private final List<Dialog> dialogs = new ArrayList<>();

    public static DialogUtils getInstance() {
        return sInstance;
    }

    /**
     * Shows the dialog over those already open, unless the activity is going away.
     */
    public void showDialog(Dialog dialog, Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialogs.add(dialog);
        dialog.show();
    }

    /**
     * Closes the dialogs open, then shows this one alone.
     */
    public void showSingleDialog(Dialog dialog, Activity activity) {
        exit();
        showDialog(dialog, activity);
    }

    /**
     * Closes the dialog and stops keeping it.
     */
    public void dismiss(Dialog dialog) {
        dismissDialog(dialog);
        dialog.dismiss();
    }

    /**
     * Stops keeping the dialog and leaves it as it is.
     */
    public void dismissDialog(Dialog dialog) {
        dialogs.remove(dialog);
    }

    /**
     * Closes every dialog kept.
     */
    public void exit() {
        for (Dialog dialog : new ArrayList<>(dialogs)) {
            dismiss(dialog);
        }
    }

    public int getDialogSize() {
        return dialogs.size();
    }

    /**
     * The dialog shown last, or null.
     */
    public Dialog getTopDialog() {
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }
}
