package com.dc.angry.abstraction.helper;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.api.service.helper.ILoginHelper;

public class NotifyServiceHelper {

    /**
     * Tells the game that the login created the account (the user center marks it as the first
     * login): "user_register", with the provider as data and the uid.
     */
    public static void notifyRegister(ILoginHelper.LoginResultInfo user, String provider) {
        if (!user.getFirstLoginTag()) {
            return;
        }
        JSONObject obj = new JSONObject();
        obj.put("uid", user.getUid());
        ServiceFinderProxy.findService(INotifyService.class).notify("user_register", provider, obj);
    }
}
