/*
 * Contract for turning query text from one language into another.
 */
package com.dc.angry.plugin_t_translate.service;

import java.io.IOException;

import org.json.JSONException;

public interface TranslationService {
    String translate(String query, String from, String to) throws IOException, JSONException;
}
