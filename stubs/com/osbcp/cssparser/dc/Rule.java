// Replacement for the CSS parser repackaged under com.osbcp.cssparser.dc (not served): a rule of a style sheet.
package com.osbcp.cssparser.dc;

import java.util.List;
import java.util.Map;

public class Rule {
    private final List<String> selectors;
    private final Map<String, String> declarations;

    public Rule(List<String> selectors, Map<String, String> declarations) {
        this.selectors = selectors;
        this.declarations = declarations;
    }

    public List<String> getSelectors() {
        return selectors;
    }

    /**
     * Property names in lower case, in the order written.
     */
    public Map<String, String> getDeclarations() {
        return declarations;
    }
}
