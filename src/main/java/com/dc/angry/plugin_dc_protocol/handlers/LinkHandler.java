package com.dc.angry.plugin_dc_protocol.handlers;

import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;

import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.html.TagHandler;

import org.htmlcleaner.TagNode;

/**
 * {@code <a href="..">}: a link that opens its address; an anchor without one stays plain text.
 */
public class LinkHandler extends TagHandler {

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        String href = node.getAttributeByName("href");
        if (href != null) {
            spanStack.pushSpan(new URLSpan(href), start, end);
        }
    }
}
