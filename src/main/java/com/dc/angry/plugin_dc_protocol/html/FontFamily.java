/*
 * Holds a named font family. It has a default Typeface given at construction, plus optional bold,
 * italic and bold-italic variants that are set later. Any variant never set stays null.
 */
package com.dc.angry.plugin_dc_protocol.html;

import android.graphics.Typeface;

public class FontFamily {
    public String name;
    public Typeface defaultTypeface;
    public Typeface boldItalicTypeface;
    public Typeface italicTypeface;
    public Typeface boldTypeface;

    public FontFamily(String name, Typeface defaultTypeface) {
        this.name = name;
        this.defaultTypeface = defaultTypeface;
    }

    public Typeface getBoldItalicTypeface() {
        return boldItalicTypeface;
    }

    public void setBoldItalicTypeface(Typeface boldItalic) {
        this.boldItalicTypeface = boldItalic;
    }

    public Typeface getBoldTypeface() {
        return boldTypeface;
    }

    /**
     * Returns true while no bold variant has been set; there is no matching check for the
     * bold-italic variant.
     */
    public boolean isBoldAbsent() {
        return boldTypeface == null;
    }

    public void setBoldTypeface(Typeface bold) {
        this.boldTypeface = bold;
    }

    public Typeface getDefaultTypeface() {
        return defaultTypeface;
    }

    public void setDefaultTypeface(Typeface defaultTypeface) {
        this.defaultTypeface = defaultTypeface;
    }

    /**
     * Returns true while no italic variant has been set; a caller can fall back to the default
     * typeface in that case.
     */
    public boolean isItalicAbsent() {
        return italicTypeface == null;
    }

    public Typeface getItalicTypeface() {
        return italicTypeface;
    }

    public void setItalicTypeface(Typeface italic) {
        this.italicTypeface = italic;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the family name alone, so a family printed or logged shows just its name.
     */
    @Override
    public String toString() {
        return name;
    }

}
