/*
 * Lookup and storage of cached file names keyed by video URL.
 */
package com.dc.angry.plugin_ad_dc_inner;

interface IAdCache {

    boolean contains(String key);

    String get(String key);

    void put(Pair pair);

}
