/*
 * Translates text with one HTTP GET to a Google translate endpoint and joins the segments of the
 * JSON reply into one string. requestTranslation builds the URL, translate opens the connection
 * with timeouts taken from the shared instance, readStream collects the body, and the first nested
 * array is walked. translate and setTimeoutSeconds both go through sInstance, so getGatewayService
 * must have created it first.
 */
package com.dc.angry.plugin_t_translate.translator.google;

import android.util.Log;

import com.dc.angry.plugin_t_translate.service.TranslationService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

public class GoogleTranslator implements TranslationService {

    // A setting (system property translate.google_url) can point it elsewhere, e.g. a run with no
    // Google at this machine.
    public static final String BASE_URL = System.getProperty("translate.google_url", "https://translate.google.com/");
    public static final String USER_AGENT = "Mozilla/5.0 (Macintosh) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36";

    public static GoogleTranslator sInstance;
    public int timeoutSeconds = 1;

    /**
     * Takes the target before the source: targetLan "en", source "ru", text "a b" give BASE_URL +
     * "translate_a/single?client=gtx&sl=ru&tl=en&dt=t&q=a+b"; if encoding throws, the raw text is
     * appended.
     */
    public static String requestTranslation(String targetLan, String source, String text) {
        String url = BASE_URL + "translate_a/single?client=gtx&sl=" + source + "&tl=" + targetLan + "&dt=t&q=";

        try {
            return url + URLEncoder.encode(text, "UTF-8");
        } catch (Exception ex) {
            return url + text;
        }
    }

    public static GoogleTranslator getGatewayService() {
        if (sInstance == null) {
            sInstance = new GoogleTranslator();
        }
        return sInstance;
    }

    /**
     * Reads the whole stream, closes it and decodes it with the platform default charset. A read
     * error is thrown to the caller.
     */
    public static String readStream(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len;
            while ((len = is.read(buff)) != -1) {
                bo.write(buff, 0, len);
            }
            bo.close();
            return bo.toString();
        } finally {
            is.close();
        }
    }

    /**
     * Changes the timeout on the shared instance, whichever instance this is called on.
     */
    public void setTimeoutSeconds(int timeoutSeconds) {
        GoogleTranslator.sInstance.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public String translate(String query, String from, String to) throws IOException, JSONException {
        StringBuilder result = new StringBuilder();
        URL url = new URL(requestTranslation(to, from, query));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        String response = "";
        // Seconds become milliseconds and apply separately to connecting and to reading: the
        // default 1 gives 1000 ms each.
        conn.setConnectTimeout(GoogleTranslator.sInstance.timeoutSeconds * 1000);
        conn.setReadTimeout(GoogleTranslator.sInstance.timeoutSeconds * 1000);
        conn.setUseCaches(false);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("User-Agent", USER_AGENT);
        conn.connect();

        // With any other status no body is read and response stays empty.
        if (conn.getResponseCode() == 200) {
            InputStream is = conn.getInputStream();
            response = readStream(is);
        }

        conn.disconnect();

        // Only the first top-level element is used; each of its entries is an array whose first
        // item is one translated segment, appended in order.
        JSONArray array = new JSONArray(response).getJSONArray(0);
        for (int i = 0; i < array.length(); i++) {
            result.append(array.getJSONArray(i).getString(0));
        }
        Log.d("TAG", "翻译结果：" + result);
        return result.toString();
    }
}
