/*
 * Shows a modal consent dialog and turns the user's choice into an ITask<Boolean>: true for agree,
 * false for reject. showConsentTask hooks showConsentDialog into a Tasker chain. showConsentDialog
 * builds the message from two string resources, uses setPrivacyText to make the privacy phrase
 * clickable, and completes the awaitor from whichever button is pressed. The dialog is not
 * cancelable, so the task completes only through a button. PrivacyLinkSpan reads protocolService
 * from this object.
 */
package com.dc.angry.plugin_ad

import android.app.AlertDialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.dc.angry.abstraction.InjectSer
import com.dc.angry.abstraction.InjectUtil
import com.dc.angry.api.service.external.IProtocolService
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker

object ConsentDialog {

    @InjectSer(clazz = IProtocolService::class)
    var protocolService: IProtocolService? = null

    /**
     * Runs in the object initializer, so injection happens on first access to ConsentDialog,
     * before any dialog is built.
     */
    init {
        InjectUtil.inject(this)
    }

    /**
     * Dismisses before reporting the result, so the dialog is already closing when the awaiting
     * task resumes.
     */
    private fun onAgreeClicked(dialog:AlertDialog,await: IAwait<Boolean>, it: View?) {
        dialog.dismiss()
        await.onSuccess(true)
    }

    private fun onRejectClicked(dialog:AlertDialog,await: IAwait<Boolean>, it: View?) {
        dialog.dismiss()
        await.onSuccess(false)
    }

    /**
     * Parses the text as legacy HTML, then links only the first occurrence of the
     * ad_dialog_privacy_match string. If that string does not occur, the text is shown with no
     * link.
     */
    private fun setPrivacyText(context: Context, dialogView: View, text: String) {
        val tvMessage = dialogView.findViewById<TextView>(R.id.contentTextView)!!
        val htmlText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val builder = SpannableStringBuilder(htmlText)
        val toMatch = context.resources.getString(R.string.ad_dialog_privacy_match)
        val startIndex = builder.indexOf(toMatch)
        if (startIndex != -1) {
            val clickSpan = PrivacyLinkSpan(tvMessage, builder, context)
            builder.setSpan(
                clickSpan,
                startIndex,
                startIndex + toMatch.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvMessage.text = builder
        // Without LinkMovementMethod the ClickableSpan would not receive taps. highlightColor is
        // the background drawn while the link is pressed.
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
        tvMessage.highlightColor =
            ContextCompat.getColor(context, R.color.ad_dialog_link_background)
    }


    fun showConsentTask(context: Context): ITask<Boolean> {
        // The task stays pending until one of the dialog's buttons calls onSuccess on awaitor.
        return Tasker.empty<Unit>().hookMap<Boolean> { c: Unit?, awaitor: IAwait<Boolean> ->
            showConsentDialog(context, c, awaitor)
        }.toTask()
    }

    private fun showConsentDialog(
        context: Context,
        c: Unit?,
        awaitor: IAwait<Boolean>
    ) {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent because the AlertDialog attaches the view through setView.
        val dialogView = layoutInflater.inflate(R.layout.ad_dialog_select_consent, null)
        val personalizedContent1 =
            context.resources.getString(R.string.ad_dialog_personalized_content_first)
        val personalizedContent2 =
            context.resources.getString(R.string.ad_dialog_personalized_content_second)
        // Eight non-breaking spaces indent the first paragraph and two line breaks separate it
        // from the second, written as HTML because setPrivacyText parses it.
        val personalized =
            "&nbsp;".repeat(8) + personalizedContent1 + "<br>".repeat(2) + personalizedContent2
        setPrivacyText(context, dialogView, personalized)
        val builder =
            AlertDialog.Builder(context, androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert)
                .setCancelable(false)
                .setView(dialogView)

        // 创建并显示对话框
        val privacyDialog = builder.create()
        // Replaces the theme's window background with the rounded shape drawable. The window is
        // available only after create.
        privacyDialog.window?.setBackgroundDrawableResource(R.drawable.ad_shape_rounded_dialog)
        dialogView.findViewById<Button>(R.id.rejectButton)!!.setOnClickListener {
            onRejectClicked(privacyDialog,awaitor,it)
        }
        dialogView.findViewById<Button>(R.id.agreeButton)!!.setOnClickListener {
            onAgreeClicked(privacyDialog,awaitor,it)
        }
        privacyDialog.show()
    }
}
