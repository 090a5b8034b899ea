// Replacement for the CSS parser repackaged under com.osbcp.cssparser.dc (not served): reads the
// rules of a style sheet, "selector, selector { property: value; ... }", comments left out.
package com.osbcp.cssparser.dc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CSSParser {

    private static final Pattern RULE = Pattern.compile("([^{}]+)\\{([^{}]*)\\}");

    public static List<Rule> parse(String css) {
        List<Rule> rules = new ArrayList<>();
        if (css == null) {
            return rules;
        }
        Matcher matcher = RULE.matcher(css.replaceAll("(?s)/\\*.*?\\*/", ""));
        while (matcher.find()) {
            List<String> selectors = new ArrayList<>();
            for (String selector : matcher.group(1).split(",")) {
                if (!selector.trim().isEmpty()) {
                    selectors.add(selector.trim());
                }
            }
            rules.add(new Rule(selectors, parseDeclarations(matcher.group(2))));
        }
        return rules;
    }

    /**
     * The declarations of a rule's body or a style attribute: "color: red; font-weight: bold".
     */
    public static Map<String, String> parseDeclarations(String text) {
        Map<String, String> declarations = new LinkedHashMap<>();
        for (String declaration : text.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon > 0) {
                declarations.put(declaration.substring(0, colon).trim().toLowerCase(), declaration.substring(colon + 1).trim());
            }
        }
        return declarations;
    }
}
