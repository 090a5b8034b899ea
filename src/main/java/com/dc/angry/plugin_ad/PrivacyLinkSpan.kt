/*
 * A clickable text span that asks ConsentDialog's protocol service to show the privacy policy and
 * draws the link in the ad_dialog_link color without an underline.
 */
package com.dc.angry.plugin_ad

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

class PrivacyLinkSpan(
    private val textView: TextView,
    private val builder: SpannableStringBuilder,
    private val context: Context
) : ClickableSpan() {
    override fun onClick(widget: View) {
        ConsentDialog.protocolService?.showPrivacyPolicy()
        // Reassigns the same span builder to the TextView after the click. If protocolService is
        // null, this is all the click does.
        textView.text = builder
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link styling first, and the underline and color are then
        // overridden.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(context, R.color.ad_dialog_link)
    }
}
