/*
 * Maps ad keys to Audience instances in a plain HashMap. contains and getAdKey find a key by
 * looking for the placement id's hashCode digits anywhere in the key text, which matches keys
 * built as "<placement hash>_<audience hash>". getAdKey returns the first match in the map's
 * iteration order, or null if none matches.
 */
package com.dc.angry.audience;

import java.util.HashMap;
import java.util.Map;

public class AudiencePool {
    private Map<String, Audience> pool = new HashMap<>();

    public void add(String adKey, Audience audience){
        pool.put(adKey,audience);
    }

    public Audience get(String adKey){
        return pool.get(adKey);
    }

    public void remove(String adKey){
        pool.remove(adKey);
    }

    public boolean containsKey(String adKey){
        return pool.containsKey(adKey);
    }
    public boolean contains(String placementId){
        for (String key:pool.keySet() ){
            if (key.contains(String.valueOf(placementId.hashCode()))){
                return true;
            }
        }
        return false;
    }

    public String getAdKey(String placementId){
        for (String key:pool.keySet() ){
            if (key.contains(String.valueOf(placementId.hashCode()))){
                return key;
            }
        }
        return null;
    }

}
