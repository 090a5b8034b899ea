/*
 * Reads two optional Integer values from a Style; HtmlRenderer's default reads colour and
 * background colour.
 */
package com.dc.angry.plugin_dc_protocol.html;

import com.dc.angry.plugin_dc_protocol.style.Style;

public interface StyleValueReader {
    Integer readFirstValue(Style style);
    Integer readSecondValue(Style style);
}
