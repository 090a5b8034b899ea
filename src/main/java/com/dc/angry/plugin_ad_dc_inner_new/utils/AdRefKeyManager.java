/*
 * Keeps a string-to-string map in the private preferences file ad_ref_key_records, stored as one
 * JSON string under the entry named default. The constructor loads the map once. Each addRecord
 * writes the whole map back with an asynchronous apply, and getValue reads only the in-memory
 * copy, returning null for unknown keys.
 */
package com.dc.angry.plugin_ad_dc_inner_new.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;

public class AdRefKeyManager {
    private SharedPreferences share;
    private String key = "default";
    private Map<String, String> map;
    public AdRefKeyManager(Context context){
        share = context.getSharedPreferences("ad_ref_key_records", Context.MODE_PRIVATE);
        String str = share.getString(key, "{}");
        map = JSON.parseObject(str, new TypeReference<Map<String, String>>() {
        });
    }

    public void addRecord(String key, String val) {
        map.put(key, val);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(this.key, JSON.toJSONString(map));
        editor.apply();
    }

    public String getValue(String key) {
        if(!map.containsKey(key)){
            return null;
        }
        return map.get(key);
    }

}
