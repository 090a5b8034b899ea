/*
 * JSON payload attached to a failed V4 social login; it keeps the helper, platform and guest flag
 * as fields and also writes the platform and flag as longeProvider and longeTourist.
 */
package com.dc.angry.inner.service.helper.edition;

import com.alibaba.fastjson.JSONObject;

public class LoginExtras extends JSONObject {
    public final EditionV4Helper outer;
    public final String provider;
    public final boolean tourist;

    public LoginExtras(EditionV4Helper outter, String provider, boolean tourist) {
        outer = outter;
        this.provider = provider;
        this.tourist = tourist;
        put("longeProvider", provider);
        put("longeTourist", tourist);
    }

}
