/*
 * Resolves CSS font names to three families built on the system typefaces, each with bold, italic
 * and bold-italic variants made with Typeface.create; unknown names and all the bold and italic
 * lookups fall back to the sans-serif family.
 */
package com.dc.angry.plugin_dc_protocol.html;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The system's generic families: "serif", "sans-serif" (the default) and "monospace".
 */
public class DefaultFontResolver implements FontResolver {

    /**
     * Must stay declared above defaultFamily: field initialisers run in order, and family() puts
     * into this map, which would still be null otherwise.
     */
    private final Map<String, FontFamily> families = new HashMap<>();
    private final FontFamily defaultFamily = family("sans-serif", Typeface.SANS_SERIF);

    public DefaultFontResolver() {
        family("serif", Typeface.SERIF);
        family("monospace", Typeface.MONOSPACE);
    }

    private FontFamily family(String name, Typeface typeface) {
        FontFamily family = new FontFamily(name, typeface);
        family.setBoldTypeface(Typeface.create(typeface, Typeface.BOLD));
        family.setItalicTypeface(Typeface.create(typeface, Typeface.ITALIC));
        family.setBoldItalicTypeface(Typeface.create(typeface, Typeface.BOLD_ITALIC));
        families.put(name, family);
        return family;
    }

    /**
     * The family of the first known name in a CSS font list such as "Courier, monospace"; the
     * default family when none is known.
     */
    @Override
    public FontFamily getFamily(String name) {
        if (name != null) {
            for (String part : name.split(",")) {
                // Each name is trimmed, stripped of quotes and lowercased, so "'Courier New',
                // Monospace" skips "courier new" and returns the monospace family.
                FontFamily family = families.get(part.trim().replace("\"", "").replace("'", "").toLowerCase());
                if (family != null) {
                    return family;
                }
            }
        }
        return defaultFamily;
    }

    @Override
    public FontFamily getBoldFamily() {
        return defaultFamily;
    }

    @Override
    public FontFamily getItalicFamily() {
        return defaultFamily;
    }

    @Override
    public FontFamily getBoldItalicFamily() {
        return defaultFamily;
    }

    @Override
    public FontFamily getDefaultFamily() {
        return defaultFamily;
    }
}
