package com.dc.angry.plugin_dc_protocol.handlers;

import android.text.SpannableStringBuilder;

import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.style.Style;

import org.htmlcleaner.TagNode;

/**
 * {@code <br>}: the given number of line breaks, drawn by the handler it is made over.
 */
public class NewLineHandler extends StyledTextHandler {

    private final int count;

    public NewLineHandler(int count, StyledTextHandler wrapped) {
        super(wrapped);
        this.count = count;
    }

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, Style style, SpanStack spanStack) {
        for (int i = 0; i < count; i++) {
            builder.append('\n');
        }
        super.handleTag(node, builder, start, builder.length(), style, spanStack);
    }
}
