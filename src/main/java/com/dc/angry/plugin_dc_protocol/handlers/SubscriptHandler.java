/*
 * Queues a SubscriptSpan over the tag's range; pushSpan drops empty ranges, and the span reaches
 * the text only when the SpanStack applies its queue.
 */
package com.dc.angry.plugin_dc_protocol.handlers;

import android.text.SpannableStringBuilder;
import android.text.style.SubscriptSpan;

import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.html.TagHandler;

import org.htmlcleaner.TagNode;

/**
 * {@code <sub>}: text below the line.
 */
public class SubscriptHandler extends TagHandler {

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        spanStack.pushSpan(new SubscriptSpan(), start, end);
    }
}
