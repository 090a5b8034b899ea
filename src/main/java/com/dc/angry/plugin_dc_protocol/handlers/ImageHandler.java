package com.dc.angry.plugin_dc_protocol.handlers;

import android.text.SpannableStringBuilder;

import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.html.TagHandler;

import org.htmlcleaner.TagNode;

/**
 * {@code <img>}: no picture is fetched; its alt text, if any, stands in for it while images are
 * enabled.
 */
public class ImageHandler extends TagHandler {

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        String alt = node.getAttributeByName("alt");
        if (getSpanner().isImagesEnabled() && alt != null) {
            builder.append(alt);
        }
    }
}
