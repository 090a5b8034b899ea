/*
 * Reports a gateway error as a token error only when its plugin code is 230 through 233 inclusive;
 * a null code gives false.
 */
package com.dc.angry.abstraction.abs.exception;

import com.dc.angry.api.gateway.IBaseGatewayService;

public class ExceptionUtil {

    public static boolean isGatewayTokenError(IBaseGatewayService.GatewayEx ex) {
        final Integer pluginCode = ex.getPluginCode();
        if (pluginCode == null) {
            return false;
        }
        return ex.getPluginCode() >= 230 && ex.getPluginCode() <= 233;
    }

}
