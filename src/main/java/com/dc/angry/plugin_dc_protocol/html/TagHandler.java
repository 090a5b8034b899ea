/*
 * Base class for handlers that turn one HTML tag node into spans on a SpannableStringBuilder; the
 * renderer is injected through setSpanner and read by appendLineBreak.
 */
package com.dc.angry.plugin_dc_protocol.html;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

public abstract class TagHandler {
    /**
     * Must be set before appendLineBreak runs, because that method dereferences it.
     */
    public HtmlRenderer spanner;

    public abstract void handleTag(final TagNode tagNode, final SpannableStringBuilder builder, final int start,
                                   final int end, final SpanStack spanStack);


    // Appends a line break unless whitespace is stripped and the text already ends with two of them.
    public boolean appendLineBreak(final SpannableStringBuilder builder) {
        // Example: with stripping on, "ab" followed by two newlines (length 4) gets nothing and
        // returns false; text of length 2 or less always gets a break.
        boolean appended;
        int length = builder.length();
        if (!spanner.isStripExtraWhiteSpace() || length <= 2 ||
                builder.charAt(length - 1) != '\n' || builder.charAt(length - 2) != '\n') {
            builder.append("\n");
            appended = true;
        } else {
            appended = false;
        }
        return appended;
    }

    /**
     * Defaults: not a block tag, and no action when a tag opens.
     */
    public boolean isBlockTag() {
        return false;
    }


    public void onTagStart(final TagNode tagNode, final SpannableStringBuilder builder,
                           final SpanStack spanStack) {

    }

    public HtmlRenderer getSpanner() {
        return spanner;
    }

    public void setSpanner(HtmlRenderer spanner) {
        this.spanner = spanner;
    }
}
