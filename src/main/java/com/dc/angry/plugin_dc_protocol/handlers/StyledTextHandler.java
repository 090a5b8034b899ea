package com.dc.angry.plugin_dc_protocol.handlers;

import android.text.SpannableStringBuilder;

import com.dc.angry.plugin_dc_protocol.html.HtmlRenderer;
import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.html.TagHandler;
import com.dc.angry.plugin_dc_protocol.style.Style;

import org.htmlcleaner.TagNode;

/**
 * Draws a tag's text in a style, with the page's style sheet rules that match the tag while CSS
 * is enabled. A block tag starts on a new line and ends with a line break, and with an empty line
 * after it when it has block spacing. A handler made over another one (the wrappers) changes the
 * style with patchStyle and hands the tag on to it.
 */
public class StyledTextHandler extends TagHandler {

    private final Style style;
    private final StyledTextHandler wrapped;

    public StyledTextHandler() {
        this(new Style());
    }

    public StyledTextHandler(Style style) {
        this.style = style;
        this.wrapped = null;
    }

    protected StyledTextHandler(StyledTextHandler wrapped) {
        this.style = wrapped.getStyle();
        this.wrapped = wrapped;
    }

    public Style getStyle() {
        return style;
    }

    /**
     * The style this handler draws the tag in, from the one it is given; unchanged here.
     */
    protected Style patchStyle(TagNode node, Style style, SpanStack spanStack) {
        return style;
    }

    @Override
    public void setSpanner(HtmlRenderer spanner) {
        super.setSpanner(spanner);
        if (wrapped != null) {
            wrapped.setSpanner(spanner);
        }
    }

    @Override
    public void onTagStart(TagNode node, SpannableStringBuilder builder, SpanStack spanStack) {
        onTagStart(node, builder, getSpanner().isCssEnabled() ? spanStack.getStyle(node, getStyle()) : getStyle(), spanStack);
    }

    public void onTagStart(TagNode node, SpannableStringBuilder builder, Style style, SpanStack spanStack) {
        style = patchStyle(node, style, spanStack);
        if (wrapped != null) {
            wrapped.onTagStart(node, builder, style, spanStack);
        } else if (style.getDisplayStyle() == Style.DisplayStyle.BLOCK && builder.length() > 0
                && builder.charAt(builder.length() - 1) != '\n') {
            appendLineBreak(builder);
        }
    }

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        handleTag(node, builder, start, end, getSpanner().isCssEnabled() ? spanStack.getStyle(node, getStyle()) : getStyle(), spanStack);
    }

    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, Style style, SpanStack spanStack) {
        style = patchStyle(node, style, spanStack);
        if (wrapped != null) {
            wrapped.handleTag(node, builder, start, end, style, spanStack);
            return;
        }
        if (style.getDisplayStyle() == Style.DisplayStyle.BLOCK) {
            appendLineBreak(builder);
            if (style.getBlockSpacing() != null) {
                appendLineBreak(builder);
            }
        }
        spanStack.pushStyle(style, start, builder.length());
    }
}
