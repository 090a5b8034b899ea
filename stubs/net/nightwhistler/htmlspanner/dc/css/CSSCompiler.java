// Replacement for HtmlSpanner's CSS compiler repackaged under net.nightwhistler.htmlspanner.dc (not
// served): turns a style sheet rule into one that matches tags and changes their Style.
package net.nightwhistler.htmlspanner.dc.css;

import android.graphics.Color;

import com.dc.angry.plugin_dc_protocol.html.HtmlRenderer;
import com.dc.angry.plugin_dc_protocol.style.Style;
import com.dc.angry.plugin_dc_protocol.style.StyleValue;
import com.osbcp.cssparser.dc.Rule;

import org.htmlcleaner.TagNode;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CSSCompiler {

    public static CompiledRule compile(Rule rule, HtmlRenderer renderer) {
        return new CompiledRule(rule, renderer);
    }

    /**
     * The style with the declarations that Style can hold applied: color, background-color,
     * font-weight, font-style, font-size, font-family, text-align, display, text-indent and
     * margin-left. Values it can't read are left out.
     */
    public static Style applyDeclarations(Map<String, String> declarations, Style style, HtmlRenderer renderer) {
        for (Map.Entry<String, String> declaration : declarations.entrySet()) {
            String value = declaration.getValue().toLowerCase();
            switch (declaration.getKey()) {
                case "color":
                case "background-color":
                    Integer color = color(value);
                    if (color != null) {
                        style = declaration.getKey().equals("color") ? style.setColor(color) : style.setBackgroundColor(color);
                    }
                    break;
                case "font-weight":
                    style = style.setFontWeight(value.equals("bold") || value.equals("bolder") || value.matches("[6-9]00")
                            ? Style.FontWeight.BOLD : Style.FontWeight.NORMAL);
                    break;
                case "font-style":
                    style = style.setFontStyle(value.equals("italic") || value.equals("oblique") ? Style.FontStyle.ITALIC : Style.FontStyle.NORMAL);
                    break;
                case "font-size":
                    StyleValue size = length(value);
                    if (size != null) {
                        style = style.setFontSize(size);
                    }
                    break;
                case "font-family":
                    style = style.setFontFamily(renderer.getFontFamily(declaration.getValue()));
                    break;
                case "text-align":
                    if (value.equals("center")) {
                        style = style.setTextAlignment(Style.TextAlignment.CENTER);
                    } else if (value.equals("right")) {
                        style = style.setTextAlignment(Style.TextAlignment.RIGHT);
                    } else if (value.equals("left")) {
                        style = style.setTextAlignment(Style.TextAlignment.LEFT);
                    }
                    break;
                case "display":
                    style = style.setDisplayStyle(value.equals("block") ? Style.DisplayStyle.BLOCK : Style.DisplayStyle.INLINE);
                    break;
                case "text-indent":
                case "margin-left":
                    StyleValue indent = length(value);
                    if (indent != null) {
                        style = style.setIndent(indent);
                    }
                    break;
                default:
                    break;
            }
        }
        return style;
    }

    private static Integer color(String value) {
        if (value.matches("#[0-9a-f]{3}")) {
            value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2) + value.charAt(3) + value.charAt(3);
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * "12px", "1.5em", "120%" (as 1.2em) or a bare number of pixels.
     */
    private static StyleValue length(String value) {
        try {
            if (value.endsWith("em")) {
                return new StyleValue(Float.parseFloat(value.substring(0, value.length() - 2)), StyleValue.Unit.EM);
            } else if (value.endsWith("%")) {
                return new StyleValue(Float.parseFloat(value.substring(0, value.length() - 1)) / 100f, StyleValue.Unit.EM);
            } else if (value.endsWith("px")) {
                return new StyleValue(Float.parseFloat(value.substring(0, value.length() - 2)), StyleValue.Unit.PX);
            }
            return new StyleValue(Float.parseFloat(value), StyleValue.Unit.PX);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static class CompiledRule {
        private final Rule rule;
        private final HtmlRenderer renderer;

        CompiledRule(Rule rule, HtmlRenderer renderer) {
            this.rule = rule;
            this.renderer = renderer;
        }

        /**
         * Whether one of the rule's selectors names the tag: "*", "p", ".note", "#top" or
         * "p.note"; selectors with combinators match nothing.
         */
        public boolean matches(TagNode node) {
            for (String selector : rule.getSelectors()) {
                if (selector.matches("[\\w*]*([.#][\\w-]+)*") && matches(selector, node)) {
                    return true;
                }
            }
            return false;
        }

        private static boolean matches(String selector, TagNode node) {
            String[] parts = selector.split("(?=[.#])");
            if (!parts[0].isEmpty() && !parts[0].equals("*") && !parts[0].startsWith(".") && !parts[0].startsWith("#")
                    && !parts[0].equalsIgnoreCase(node.getName())) {
                return false;
            }
            String classes = node.getAttributeByName("class");
            List<String> names = Arrays.asList(classes == null ? new String[0] : classes.trim().split("\\s+"));
            for (String part : parts) {
                if (part.startsWith(".") && !names.contains(part.substring(1))) {
                    return false;
                }
                if (part.startsWith("#") && !part.substring(1).equals(node.getAttributeByName("id"))) {
                    return false;
                }
            }
            return true;
        }

        public Style applyStyle(Style style) {
            return applyDeclarations(rule.getDeclarations(), style, renderer);
        }
    }
}
