package com.dc.angry.plugin_dc_protocol.handlers;

import android.text.SpannableStringBuilder;

import com.dc.angry.plugin_dc_protocol.html.SpanStack;
import com.dc.angry.plugin_dc_protocol.html.TagHandler;
import com.osbcp.cssparser.dc.CSSParser;
import com.osbcp.cssparser.dc.Rule;

import net.nightwhistler.htmlspanner.dc.css.CSSCompiler;

import org.htmlcleaner.TagNode;

/**
 * {@code <style>}: its rules style the tags that follow, while CSS is enabled; its text is not
 * shown.
 */
public class StyleTagHandler extends TagHandler {

    @Override
    public boolean isBlockTag() {
        return true;
    }

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        if (!getSpanner().isCssEnabled()) {
            return;
        }
        for (Rule rule : CSSParser.parse(node.getText().toString())) {
            spanStack.addCompiledRule(CSSCompiler.compile(rule, getSpanner()));
        }
    }
}
