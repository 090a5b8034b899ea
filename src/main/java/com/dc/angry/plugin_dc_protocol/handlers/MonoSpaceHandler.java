/*
 * Swaps the font family on a copy of the style for the one the renderer gives for "monospace";
 * StyledTextHandler then draws the tag in that copy.
 */
package com.dc.angry.plugin_dc_protocol.handlers;

import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.style.Style;

import org.htmlcleaner.TagNode;

/**
 * Code: text in the monospace family.
 */
public class MonoSpaceHandler extends StyledTextHandler {

    @Override
    protected Style patchStyle(TagNode node, Style style, SpanStack spanStack) {
        return style.setFontFamily(getSpanner().getFontFamily("monospace"));
    }
}
