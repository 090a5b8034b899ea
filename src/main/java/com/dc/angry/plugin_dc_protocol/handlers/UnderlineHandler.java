/*
 * Underlines the tag's range through one queued UnderlineSpan; an empty range adds nothing, and
 * the span is set on the builder only when the queue is applied.
 */
package com.dc.angry.plugin_dc_protocol.handlers;

import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;

import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.html.TagHandler;

import org.htmlcleaner.TagNode;

/**
 * {@code <u>}: underlined text.
 */
public class UnderlineHandler extends TagHandler {

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        spanStack.pushSpan(new UnderlineSpan(), start, end);
    }
}
