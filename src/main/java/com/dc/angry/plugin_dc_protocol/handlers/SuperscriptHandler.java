/*
 * Lifts the tag's text by queuing a SuperscriptSpan from start to end on the SpanStack; nothing is
 * queued when the range is empty.
 */
package com.dc.angry.plugin_dc_protocol.handlers;

import android.text.SpannableStringBuilder;
import android.text.style.SuperscriptSpan;

import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.html.TagHandler;

import org.htmlcleaner.TagNode;

/**
 * {@code <sup>}: text above the line.
 */
public class SuperscriptHandler extends TagHandler {

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        spanStack.pushSpan(new SuperscriptSpan(), start, end);
    }
}
