/*
 * Writes a horizontal rule into the text as twelve box-drawing characters on a line of their own.
 */
package com.dc.angry.plugin_dc_protocol.handlers;

import android.text.SpannableStringBuilder;

import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.html.TagHandler;

import org.htmlcleaner.TagNode;

/**
 * {@code <hr>}: a line of its own drawn with box-drawing dashes.
 */
public class HorizontalLineHandler extends TagHandler {

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        // Ends an unfinished line first so the rule never joins the text before it; on an empty
        // builder nothing is added.
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
            builder.append('\n');
        }
        builder.append("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n");
    }
}
