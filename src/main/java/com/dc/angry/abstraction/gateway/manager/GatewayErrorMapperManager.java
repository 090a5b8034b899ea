/*
 * Static helpers that turn arbitrary throwables into log strings and gateway exception types.
 * formatErrorMessage builds one-line descriptions. mapToGatewayException and asGatewayRespondError
 * produce IBaseGatewayService.GatewayEx values from throwables or from response header maps.
 * fillWithSuppressedErrors flattens nested suppressed errors into a list.
 */
package com.dc.angry.abstraction.gateway.manager;

import android.util.Log;

import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException;
import com.dc.angry.abstraction.abs.exception.SDKCodeException;
import com.dc.angry.abstraction.gateway.exception.GatewayConnectException;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IBusinessCodeException;
import com.dc.angry.base.ex.IExDescriber;
import com.dc.angry.utils.common.ConvertUtils;

import java.util.List;
import java.util.Map;

public class GatewayErrorMapperManager {

    public static void printErrorChain(Throwable throwable) {
    }

    /**
     * Business exceptions show their full class name, code and user message, and DcEx shows its
     * code and message. Anything else gets its simple class name and message, e.g. an
     * IllegalStateException with message "boom" becomes "IllegalStateException[boom]".
     */
    public static String formatErrorMessage(Throwable t) {
        String errorString;
        if (t instanceof AbsBusinessCodeException) {
            errorString = t.getClass().getName() + "[code:" + ((AbsBusinessCodeException) t).getCode() + ", info: " + ((AbsBusinessCodeException) t).getUserMessage() + "]";
        } else if (t instanceof DcEx) {
            errorString = t.getClass().getName() + "[code:" + ((DcEx) t).getCode() + ", info: " + t.getMessage() + "]";
        } else {
            errorString = t.getClass().getSimpleName() + "[" + t.getMessage() + "]";
            // 处理特殊错误
            if ("UnsupportedOperationException[Compression method not defined: null]".equals(errorString)) {
                //将实际的调用栈填充进去
                errorString = Log.getStackTraceString(t);
            }
        }
        return errorString;
    }

    /**
     * Branches are tested top to bottom and the first match decides, so a throwable matching
     * several of these types gets the earlier mapping. An existing GatewayEx is returned
     * unchanged, and the last branch wraps the throwable without a code.
     */
    public static IBaseGatewayService.GatewayEx mapToGatewayException(Throwable t) {
        if (t instanceof IBaseGatewayService.GatewayEx) {
            return (IBaseGatewayService.GatewayEx) t;
        } else if (t instanceof GatewayConnectException) {
            return IBaseGatewayService.GatewayExFactory.GATEWAY_CONNECT_FAILED.create(t, ((GatewayConnectException) t).getCode(), ((GatewayConnectException) t).getUserMessage());
        } else if (t instanceof SDKCodeException) {
            return IBaseGatewayService.GatewayExFactory.GATEWAY_SDK_ERROR.create(t, ((SDKCodeException) t).getCode(), ((SDKCodeException) t).getUserMessage());
        } else if (t instanceof IBusinessCodeException) {
            return IBaseGatewayService.GatewayExFactory.GATEWAY_REQUEST_FAILED.create(t, ((IBusinessCodeException) t).getCode(), ((IBusinessCodeException) t).getUserMessage());
        } else if (t instanceof IExDescriber) {
            return IBaseGatewayService.GatewayExFactory.GATEWAY_UNKNOWN.create(t, ((IExDescriber) t).getCode(), ((IExDescriber) t).getDescriber());
        } else {
            return IBaseGatewayService.GatewayExFactory.GATEWAY_UNKNOWN.create(t);
        }
    }

    /**
     * Header names are matched ignoring case, and the message is the trace id in brackets followed
     * by the gateway info. A code equal to "104" selects the trying-too-often factory instead of
     * the generic respond error; neither result carries a cause.
     */
    public static IBaseGatewayService.GatewayEx asGatewayRespondError(Map<String, String> additionalInfo) {
        String code = GatewayAuxiliaryFunction.INSTANCE.readValueFromMapIgnoreCase(additionalInfo, "Gw-Code");
        String info = "[" + GatewayAuxiliaryFunction.INSTANCE.readValueFromMapIgnoreCase(additionalInfo, "Trace-Id") + "]" + GatewayAuxiliaryFunction.INSTANCE.readValueFromMapIgnoreCase(additionalInfo, "Gw-Info");
        if ("104".equals(code)) {
            return IBaseGatewayService.GatewayExFactory.COMMON_TRYING_TOO_OFTEN_ERROR.create(null, ConvertUtils.s2i(code), info);
        } else {
            return IBaseGatewayService.GatewayExFactory.GATEWAY_RESPOND_ERROR.create(null, ConvertUtils.s2i(code), info);
        }
    }

    /**
     * An error already in the list is skipped entirely. Otherwise any suppressed errors it yields
     * are appended before the error itself, so inner errors come first.
     */
    public static void fillWithSuppressedErrors(List<Throwable> suppressedErrors, Throwable error) {
        if (suppressedErrors.contains(error)) {
            return;
        }
        if (error instanceof AbsBusinessCodeException) {
            List<Throwable> errors = ((AbsBusinessCodeException) error).takeSuppressedErrors();
            if (errors != null) {
                suppressedErrors.addAll(errors);
            }
        }
        suppressedErrors.add(error);
    }
}
