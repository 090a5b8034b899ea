/*
 * Draws a block of preformatted text: the tag's text is written into the builder when the tag
 * opens, and when it closes the range gets a monospace typeface span and a line break.
 */
package com.dc.angry.plugin_dc_protocol.handlers;

import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;

import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.html.TagHandler;

import org.htmlcleaner.TagNode;

/**
 * {@code <pre>}: its text as written, white space and line breaks kept, in the monospace family.
 */
public class PreHandler extends TagHandler {

    @Override
    public boolean isBlockTag() {
        return true;
    }

    @Override
    public void onTagStart(TagNode node, SpannableStringBuilder builder, SpanStack spanStack) {
        // Moves the text to a new line unless the builder is empty or already ends with one.
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
            builder.append('\n');
        }
        builder.append(node.getText());
    }

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        spanStack.pushSpan(new TypefaceSpan(getSpanner().getFontFamily("monospace").getDefaultTypeface()), start, end);
        appendLineBreak(builder);
    }
}
