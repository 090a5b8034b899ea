/*
 * Collects a render's results: style sheet rules, which StyleTagHandler adds and getStyle reads
 * while tags are styled, and span appliers queued by the handlers. The builder is left alone until
 * applySpans runs the appliers backwards, so the queued offsets must still fit the finished text.
 */
package com.dc.angry.plugin_dc_protocol.html;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.dc.angry.plugin_dc_protocol.style.Style;
import com.dc.angry.plugin_dc_protocol.style.StyleValue;

import net.nightwhistler.htmlspanner.dc.css.CSSCompiler;

import org.htmlcleaner.TagNode;

import java.util.ArrayList;
import java.util.List;

/**
 * What a render gathers while it walks the tree: the spans of each tag, applied once the whole
 * text stands, and the rules of the page's style sheets.
 */
public class SpanStack {

    /**
     * Pixels of one EM of indent.
     */
    private static final int EM_PX = 16;

    private final List<SpanApplier> appliers = new ArrayList<>();
    private final List<CSSCompiler.CompiledRule> rules = new ArrayList<>();

    public void addCompiledRule(CSSCompiler.CompiledRule rule) {
        rules.add(rule);
    }

    /**
     * The style with each style sheet rule that matches the tag applied, in the sheet's order.
     */
    public Style getStyle(TagNode node, Style style) {
        for (CSSCompiler.CompiledRule rule : rules) {
            if (rule.matches(node)) {
                // Each matching rule works on the style the previous one returned, so a later
                // rule's values are applied on top of an earlier one's.
                style = rule.applyStyle(style);
            }
        }
        return style;
    }

    public void pushSpan(Object span, int start, int end) {
        // An empty range, e.g. start 5 and end 5, queues nothing. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge out of the span.
        if (end > start) {
            appliers.add((renderer, builder) -> builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
        }
    }

    /**
     * Queues the spans that draw the style over the range.
     */
    public void pushStyle(Style style, int start, int end) {
        if (end > start) {
            appliers.add((renderer, builder) -> {
                // toSpans runs at apply time, so the spans are built with the renderer passed to
                // applySpans, not one from queue time.
                for (Object span : toSpans(renderer, style)) {
                    builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            });
        }
    }

    /**
     * Inner tags are queued before the tags around them; they are applied last, so their colours
     * and sizes win.
     */
    public void applySpans(HtmlRenderer renderer, SpannableStringBuilder builder) {
        for (int i = appliers.size() - 1; i >= 0; i--) {
            appliers.get(i).apply(renderer, builder);
        }
    }

    private static List<Object> toSpans(HtmlRenderer renderer, Style style) {
        List<Object> spans = new ArrayList<>();
        // Each style field left null adds no span; bold and italic together give two StyleSpans.
        if (style.getFontFamily() != null) {
            spans.add(new TypefaceSpan(style.getFontFamily().getDefaultTypeface()));
        }
        if (style.getFontWeight() == Style.FontWeight.BOLD) {
            spans.add(new StyleSpan(Typeface.BOLD));
        }
        if (style.getFontStyle() == Style.FontStyle.ITALIC) {
            spans.add(new StyleSpan(Typeface.ITALIC));
        }
        StyleValue size = style.getFontSize();
        if (size != null) {
            // EM sizes scale the font, e.g. 1.5 gives a RelativeSizeSpan of 1.5 times; pixel sizes
            // are rounded, 12.6 becoming an AbsoluteSizeSpan of 13 px.
            spans.add(size.getUnit() == StyleValue.Unit.EM ? new RelativeSizeSpan(size.getValue())
                    : new AbsoluteSizeSpan(Math.round(size.getValue())));
        }
        // The colour spans take the values that readFirstValue and readSecondValue of the
        // renderer's style patcher return for this style; a null answer adds no span.
        Integer color = renderer.getStylePatcher().readFirstValue(style);
        if (color != null) {
            spans.add(new ForegroundColorSpan(color));
        }
        Integer background = renderer.getStylePatcher().readSecondValue(style);
        if (background != null) {
            spans.add(new BackgroundColorSpan(background));
        }
        if (style.getTextAlignment() != null) {
            Layout.Alignment alignment = style.getTextAlignment() == Style.TextAlignment.CENTER ? Layout.Alignment.ALIGN_CENTER
                    : style.getTextAlignment() == Style.TextAlignment.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE
                    : Layout.Alignment.ALIGN_NORMAL;
            spans.add(new AlignmentSpan.Standard(alignment));
        }
        StyleValue indent = style.getIndent();
        if (indent != null) {
            // EM indents are multiplied by EM_PX, e.g. 2 EM gives 32 px and 1.3 EM gives 20.8,
            // rounded to 21; the margin applies to every line.
            float px = indent.getUnit() == StyleValue.Unit.EM ? indent.getValue() * EM_PX : indent.getValue();
            spans.add(new LeadingMarginSpan.Standard(Math.round(px)));
        }
        return spans;
    }
}
