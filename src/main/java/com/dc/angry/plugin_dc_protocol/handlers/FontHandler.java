/*
 * Adds a font tag's family and colour to the style that StyledTextHandler passes in, keeping what
 * each setter returns; a missing attribute leaves that part of the style unchanged.
 */
package com.dc.angry.plugin_dc_protocol.handlers;

import android.graphics.Color;

import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.style.Style;

import org.htmlcleaner.TagNode;

/**
 * {@code <font face=".." color="..">}: the family and colour it names; an unknown colour is left
 * out.
 */
public class FontHandler extends StyledTextHandler {

    @Override
    protected Style patchStyle(TagNode node, Style style, SpanStack spanStack) {
        String face = node.getAttributeByName("face");
        if (face != null) {
            style = style.setFontFamily(getSpanner().getFontFamily(face));
        }
        String color = node.getAttributeByName("color");
        if (color != null) {
            // Color.parseColor throws IllegalArgumentException for names or hex forms it does not
            // know; the style is then returned with only the face change, if any.
            try {
                style = style.setColor(Color.parseColor(color.trim()));
            } catch (IllegalArgumentException e) {
                return style;
            }
        }
        return style;
    }
}
