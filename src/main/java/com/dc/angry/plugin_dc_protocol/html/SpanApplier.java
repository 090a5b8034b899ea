/*
 * Applies spans to the output builder, with the renderer passed in.
 */
package com.dc.angry.plugin_dc_protocol.html;

import android.text.SpannableStringBuilder;

public interface SpanApplier {
    void apply(HtmlRenderer renderer, SpannableStringBuilder builder);
}
