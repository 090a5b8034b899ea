/*
 * Looks up font families by name and supplies bold, italic, bold-italic and default families.
 */
package com.dc.angry.plugin_dc_protocol.html;

public interface FontResolver {

    FontFamily getFamily(String name);

    FontFamily getBoldFamily();

    FontFamily getItalicFamily();

    FontFamily getBoldItalicFamily();

    FontFamily getDefaultFamily();

}
