package com.dc.angry.plugin_dc_protocol.wrappers;

import com.dc.angry.plugin_dc_protocol.handlers.StyledTextHandler;
import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.style.Style;

import org.htmlcleaner.TagNode;

/**
 * The rules of the page's style sheets that match the tag, applied before its own style attribute
 * (InnerHandlerWrapper), while CSS is enabled.
 */
public class OuterHandlerWrapper extends StyledTextHandler {

    public OuterHandlerWrapper(StyledTextHandler wrapped) {
        super(wrapped);
    }

    @Override
    protected Style patchStyle(TagNode node, Style style, SpanStack spanStack) {
        return getSpanner().isCssEnabled() ? spanStack.getStyle(node, style) : style;
    }
}
