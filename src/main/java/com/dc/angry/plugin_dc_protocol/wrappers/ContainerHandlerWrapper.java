/*
 * Adds the align attribute's alignment to the style before the wrapped handler draws the tag,
 * whose own patchStyle runs afterwards and may set alignment again.
 */
package com.dc.angry.plugin_dc_protocol.wrappers;

import com.dc.angry.plugin_dc_protocol.handlers.StyledTextHandler;
import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.style.Style;

import org.htmlcleaner.TagNode;

/**
 * For the container tags (p, div, span): the alignment their align attribute asks for.
 */
public class ContainerHandlerWrapper extends StyledTextHandler {

    public ContainerHandlerWrapper(StyledTextHandler wrapped) {
        super(wrapped);
    }

    @Override
    protected Style patchStyle(TagNode node, Style style, SpanStack spanStack) {
        String align = node.getAttributeByName("align");
        // Values match case-insensitively, so "Center" works; a missing attribute or any other
        // value leaves the style as given.
        if ("center".equalsIgnoreCase(align)) {
            return style.setTextAlignment(Style.TextAlignment.CENTER);
        } else if ("right".equalsIgnoreCase(align)) {
            return style.setTextAlignment(Style.TextAlignment.RIGHT);
        } else if ("left".equalsIgnoreCase(align)) {
            return style.setTextAlignment(Style.TextAlignment.LEFT);
        }
        return style;
    }
}
