/*
 * Opens each list item on a fresh line with its marker when the tag starts, and closes it with
 * appendLineBreak when it ends.
 */
package com.dc.angry.plugin_dc_protocol.handlers;

import android.text.SpannableStringBuilder;

import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.html.TagHandler;

import org.htmlcleaner.TagNode;

/**
 * {@code <li>}: a line of its own, starting with its number in an {@code <ol>} and with a bullet
 * elsewhere.
 */
public class ListItemHandler extends TagHandler {

    @Override
    public void onTagStart(TagNode node, SpannableStringBuilder builder, SpanStack spanStack) {
        // Skipped when the builder is empty or already ends in a newline, so no blank line
        // appears.
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
            builder.append('\n');
        }
        TagNode parent = node.getParent();
        if (parent != null && "ol".equals(parent.getName())) {
            // The number is one plus the li siblings before this node, and other tags in the ol
            // are not counted; for example, an li that follows a p and two li gets 3.
            int number = 1;
            for (TagNode sibling : parent.getChildTagList()) {
                if (sibling == node) {
                    break;
                }
                if ("li".equals(sibling.getName())) {
                    number++;
                }
            }
            builder.append(String.valueOf(number)).append(". ");
        } else {
            builder.append("\u2022 ");
        }
    }

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        appendLineBreak(builder);
    }
}
