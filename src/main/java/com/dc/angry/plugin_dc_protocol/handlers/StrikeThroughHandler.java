/*
 * Marks a tag's text as struck through by queuing one StrikethroughSpan over its range in the
 * SpanStack; the span is set only when the stack applies its queue.
 */
package com.dc.angry.plugin_dc_protocol.handlers;

import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;

import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.html.TagHandler;

import org.htmlcleaner.TagNode;

/**
 * {@code <del>}, {@code <s>}, {@code <strike>}: struck-through text.
 */
public class StrikeThroughHandler extends TagHandler {

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        spanStack.pushSpan(new StrikethroughSpan(), start, end);
    }
}
