/*
 * Copies text to the system clipboard and reads text back, through the context from Utils.getApp,
 * looking up the ClipboardManager on each call.
 */
package com.dc.angry.utils.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    private ClipboardUtils() {
    }

    private static ClipboardManager manager() {
        return (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copyText(CharSequence text) {
        // The package name is the clip's label, and the copy replaces whatever clip was there.
        manager().setPrimaryClip(ClipData.newPlainText(Utils.getApp().getPackageName(), text));
    }

    /**
     * The first item of the clipboard as text, or null when the clipboard is empty.
     */
    public static CharSequence getText() {
        ClipData clip = manager().getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText also turns a non-text item, such as a URI or an intent, into text.
        return clip.getItemAt(0).coerceToText(Utils.getApp());
    }
}
