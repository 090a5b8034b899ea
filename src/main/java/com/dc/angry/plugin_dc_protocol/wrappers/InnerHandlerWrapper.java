/*
 * Applies the tag's inline style declarations on top of the style it receives, then lets the
 * wrapped handler continue with the result.
 */
package com.dc.angry.plugin_dc_protocol.wrappers;

import com.dc.angry.plugin_dc_protocol.handlers.StyledTextHandler;
import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.style.Style;
import com.osbcp.cssparser.dc.CSSParser;

import net.nightwhistler.htmlspanner.dc.css.CSSCompiler;

import org.htmlcleaner.TagNode;

/**
 * The declarations of the tag's style attribute, while CSS is enabled.
 */
public class InnerHandlerWrapper extends StyledTextHandler {

    public InnerHandlerWrapper(StyledTextHandler wrapped) {
        super(wrapped);
    }

    @Override
    protected Style patchStyle(TagNode node, Style style, SpanStack spanStack) {
        String declarations = node.getAttributeByName("style");
        // Without a style attribute, or with CSS turned off on the renderer, the given style
        // passes through unchanged.
        if (declarations == null || !getSpanner().isCssEnabled()) {
            return style;
        }
        return CSSCompiler.applyDeclarations(CSSParser.parseDeclarations(declarations), style, getSpanner());
    }
}
