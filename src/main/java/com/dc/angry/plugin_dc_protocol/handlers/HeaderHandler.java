package com.dc.angry.plugin_dc_protocol.handlers;

import com.dc.angry.plugin_dc_protocol.style.Style;
import com.dc.angry.plugin_dc_protocol.style.StyleValue;

/**
 * A heading: a bold block in the given font size, followed by the given spacing (both in EM).
 */
public class HeaderHandler extends StyledTextHandler {

    public HeaderHandler(float size, float margin) {
        super(new Style().setDisplayStyle(Style.DisplayStyle.BLOCK)
                .setFontWeight(Style.FontWeight.BOLD)
                .setFontSize(new StyleValue(size, StyleValue.Unit.EM))
                .setBlockSpacing(new StyleValue(margin, StyleValue.Unit.EM)));
    }
}
