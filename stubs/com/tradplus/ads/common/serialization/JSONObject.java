// Stand-in for the TradPlus ads SDK (outside SDK, not served): its JSON object, handed on to fastjson.
package com.tradplus.ads.common.serialization;

import java.util.Map;

public class JSONObject extends com.alibaba.fastjson.JSONObject {
    public JSONObject(Map<String, Object> map) {
        super(map);
    }
}
