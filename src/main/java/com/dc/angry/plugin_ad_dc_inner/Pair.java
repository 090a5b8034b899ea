/*
 * Mutable record of a video URL and its cached file name, persisted as JSON.
 */
package com.dc.angry.plugin_ad_dc_inner;

class Pair {
    public String key;
    public String value;
}
