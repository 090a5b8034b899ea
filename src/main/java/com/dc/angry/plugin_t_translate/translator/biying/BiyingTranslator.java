/*
 * Builds a translation request for a gateway service and returns its pending response, keeping a
 * lazily created shared instance and a lazily looked-up gateway service. requestTranslation is the
 * working path: it packs the text and both language codes into a JSON body and hands it to the
 * gateway's distribute.
 */
package com.dc.angry.plugin_t_translate.translator.biying;

import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.base.task.ITask;
import com.dc.angry.plugin_t_translate.service.TranslationService;

import org.json.JSONException;
import org.json.JSONObject;

public class BiyingTranslator implements TranslationService{

    public static BiyingTranslator sInstance2;

    public IGatewayService gatewayService;

    public static BiyingTranslator getInstance() {
        if (sInstance2 == null) {
            sInstance2 = new BiyingTranslator();
        }
        return sInstance2;
    }

    /**
     * Looks the gateway service up on first use and reuses that reference afterwards.
     */
    public IGatewayService getGatewayService(){
        if (gatewayService == null) {
            gatewayService = ServiceFinderProxy.findService(IGatewayService.class);
        }
        return  gatewayService;
    }

    public ITask<IBaseGatewayService.GatewayRespondInfo> requestTranslation(String query, String from, String to){
        // Body keys: language is the target, srclang the source, content the text; a put error is
        // only printed, and the request is still sent with whatever was put.
        JSONObject rmObj = new JSONObject();
        try {
            rmObj.put("language", to);
            rmObj.put("content", query);
            rmObj.put("srclang", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IBaseGatewayService.GatewayRequestInfo requestInfo = new IBaseGatewayService.GatewayRequestInfo();
        requestInfo.httpPath = "translation/ProxyTrans";
        requestInfo.servicePath = "translation";
        requestInfo.setBody(rmObj.toString());

        // Goes through this instance's gateway service, so getInstance() need not have run first.
        return   getGatewayService().distribute(requestInfo);
    }

    @Override
    public String translate(String query, String from, String to) {
        return null;
    }
}
