/*
 * Maps keys to cache files in the plugin_ad_dc_inner subfolder of the activity's cache directory.
 * The key-to-filename map is loaded once from the ad_ref_key_records preferences file under its
 * own entry, AdVideoFileManager. That file is shared with AdRefKeyManager, but the entry is not.
 * getFile assigns a file name the first time a key is requested and saves the whole map at that
 * point.
 */
package com.dc.angry.plugin_ad_dc_inner_new.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dc.admonitor.sdk.utils.Tools;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoFileManager {
    private File adCacheDir;
    private SharedPreferences share;
    private String key = "AdVideoFileManager";
    private Map<String, String> map;
    private Activity activity = null;
    public VideoFileManager(Activity activity){
        this.map = new HashMap<>();
        this.activity = activity;
        this.adCacheDir = new File(activity.getCacheDir(), "plugin_ad_dc_inner");
        // mkdir creates only this last folder, relying on the cache directory already existing.
        if(!adCacheDir.exists()){
            adCacheDir.mkdir();
        }
        // init replaces the empty map assigned above with the stored one.
        init();

    }

    private void init(){
        share = activity.getSharedPreferences("ad_ref_key_records", Context.MODE_PRIVATE);
        String str = share.getString(key, "{}");
        map = JSON.parseObject(str, new TypeReference<Map<String, String>>() {
        });
    }

    /**
     * The file name is Tools.md5(key), saved to preferences on first use. The file itself is not
     * created here.
     */
    public File getFile(String key){
        String fileName;
        if(map.containsKey(key)){
            fileName =  map.get(key);
        }else{
            fileName = Tools.md5(key);
            map.put(key, fileName);
            SharedPreferences.Editor editor = share.edit();
            editor.putString(this.key, JSON.toJSONString(map));
            editor.apply();
        }
        if(fileName == null){
            return null;
        }

        return new File(this.adCacheDir, fileName);
    }
}
