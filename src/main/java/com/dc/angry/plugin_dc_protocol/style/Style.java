/*
 * The copy constructor and the one-field setters keep each instance unchanged once built: a chain
 * like new Style().setFontWeight(FontWeight.BOLD).setColor(c) makes one new Style per call.
 * Readers such as SpanStack and StyledTextHandler look at each getter and treat null as absent.
 */
package com.dc.angry.plugin_dc_protocol.style;

import com.dc.angry.plugin_dc_protocol.html.FontFamily;

/**
 * How a piece of HTML text looks. Each setter answers a changed copy, so a handler's style stays
 * as it was registered; a value left null is not set.
 */
public class Style {

    public enum FontStyle {NORMAL, ITALIC}

    public enum FontWeight {NORMAL, BOLD}

    /**
     * Only BLOCK makes StyledTextHandler add line breaks; a null display style is drawn like
     * INLINE.
     */
    public enum DisplayStyle {BLOCK, INLINE}

    public enum TextAlignment {LEFT, CENTER, RIGHT}

    private FontFamily fontFamily;
    private FontStyle fontStyle;
    private FontWeight fontWeight;
    /**
     * StyleValue has final fields, so copies that share the same length object cannot change it
     * under each other.
     */
    private StyleValue fontSize;
    /**
     * Boxed Integer so that null can stand for no colour.
     */
    private Integer color;
    private Integer backgroundColor;
    private DisplayStyle displayStyle;
    private TextAlignment textAlignment;
    private StyleValue indent;
    /**
     * StyledTextHandler checks only whether this is set: any non-null value adds a second line
     * break after a block.
     */
    private StyleValue blockSpacing;

    public Style() {
    }

    /**
     * Copies every field one by one; a field added to the class must be added here too, or each
     * setter call would drop it back to null.
     */
    private Style(Style other) {
        fontFamily = other.fontFamily;
        fontStyle = other.fontStyle;
        fontWeight = other.fontWeight;
        fontSize = other.fontSize;
        color = other.color;
        backgroundColor = other.backgroundColor;
        displayStyle = other.displayStyle;
        textAlignment = other.textAlignment;
        indent = other.indent;
        blockSpacing = other.blockSpacing;
    }

    public FontFamily getFontFamily() {
        return fontFamily;
    }

    /**
     * Like every setter below, returns a new Style and leaves this one as it was; passing null
     * clears the property on the copy.
     */
    public Style setFontFamily(FontFamily fontFamily) {
        Style style = new Style(this);
        style.fontFamily = fontFamily;
        return style;
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }

    public Style setFontStyle(FontStyle fontStyle) {
        Style style = new Style(this);
        style.fontStyle = fontStyle;
        return style;
    }

    public FontWeight getFontWeight() {
        return fontWeight;
    }

    public Style setFontWeight(FontWeight fontWeight) {
        Style style = new Style(this);
        style.fontWeight = fontWeight;
        return style;
    }

    public StyleValue getFontSize() {
        return fontSize;
    }

    public Style setFontSize(StyleValue fontSize) {
        Style style = new Style(this);
        style.fontSize = fontSize;
        return style;
    }

    public Integer getColor() {
        return color;
    }

    public Style setColor(Integer color) {
        Style style = new Style(this);
        style.color = color;
        return style;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Style setBackgroundColor(Integer backgroundColor) {
        Style style = new Style(this);
        style.backgroundColor = backgroundColor;
        return style;
    }

    public DisplayStyle getDisplayStyle() {
        return displayStyle;
    }

    public Style setDisplayStyle(DisplayStyle displayStyle) {
        Style style = new Style(this);
        style.displayStyle = displayStyle;
        return style;
    }

    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    public Style setTextAlignment(TextAlignment textAlignment) {
        Style style = new Style(this);
        style.textAlignment = textAlignment;
        return style;
    }

    public StyleValue getIndent() {
        return indent;
    }

    public Style setIndent(StyleValue indent) {
        Style style = new Style(this);
        style.indent = indent;
        return style;
    }

    public StyleValue getBlockSpacing() {
        return blockSpacing;
    }

    public Style setBlockSpacing(StyleValue blockSpacing) {
        Style style = new Style(this);
        style.blockSpacing = blockSpacing;
        return style;
    }
}
