/*
 * Turns any Throwable into a JSON string with code, message, sub-code, sub-message, stack and
 * trace-id fields. A non-DcEx throwable is first wrapped: a SyncMethodException keeps its code and
 * user message, and anything else becomes a generic unknown error. dump also sends the same record
 * to the backend log service, which is looked up on first use and cached, while getDcExString only
 * builds the JSON.
 */
package com.dc.angry.dispatcher.extra;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.aop.interfaces.IInvokeHandler;
import com.dc.angry.api.bean.log.InteractionLogInfo;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.internal.IBackendLogService;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExRule;
import com.dc.angry.utils.common.DeviceUtil;
import com.dc.angry.utils.common.EncryptUtils;
import com.dc.angry.utils.common.ExHandleUtils;

public class ExceptionDumper implements IExRule {

    public IBackendLogService logService;

    @Override
    public String dump(final Throwable e) {
        return dumpToJson(e, true);
    }

    @Override
    public String getDcExString(Throwable e) {
        return dumpToJson(e, false);
    }

    @Override
    public String getStack(Throwable e) {
        return ExHandleUtils.exMsg(e);
    }
    

    /**
     * optional selects whether the record is also reported, true from dump and false from
     * getDcExString.
     */
    public String dumpToJson(Throwable e, boolean optional) {
        final ExceptionInfo ex = new ExceptionInfo();

        // 默认策略
        if (!(e instanceof DcEx)) {
            // The wrapper keeps the original throwable as its cause and copies the sync error's
            // code and user message into it.
            if (e instanceof IInvokeHandler.SyncMethodException) {
                IInvokeHandler.SyncMethodException ie = (IInvokeHandler.SyncMethodException) e;
                e = DcEx.DcCommonExFactory.COMMON_METHOD_SYNC_ERROR.create(e, ie.getCode(), ie.getUserMessage());
            } else {
                e = DcEx.DcCommonExFactory.COMMON_UNKNOWN.create(e);
            }
        }

        // The branch above replaces any non-DcEx, so from here on e is handled as a DcEx.
        DcEx pe = (DcEx) e;
        ex.code = pe.getCode();
        ex.message = pe.getDescriber();
        ex.subCode = pe.getPluginCode();
        ex.subMessage = pe.getPluginMessage();
        ex.stack = getStack(pe);
        ex.traceId = createTraceId(pe);

        // 注册监控逻辑
        if (optional) {
            reportInteraction(ex);
        }

        return JSON.toJSONString(ex);
    }

    public final String createTraceId(Throwable e) {
        try {
            // The digest input joins the current time, the device id and the hash code, so two
            // dumps of one exception usually get different ids; substring(8, 24) keeps 16
            // characters of the digest string.
            return EncryptUtils.encryptMD5ToString(System.currentTimeMillis() + DeviceUtil.getDeviceId() + e.hashCode()).substring(8, 24);
        } catch (Throwable throwable) {
            // If hashing or the device lookup throws, the id falls back to the exception's hash
            // code, so a trace id is still produced.
            return "" + e.hashCode();
        }
    }

    public final void reportInteraction(ExceptionInfo ex) {
        InteractionLogInfo dto = new InteractionLogInfo();

        // 存储
        dto.code = ex.code;
        dto.subCode = ex.subCode;
        dto.message = ex.message;
        dto.subMessage = ex.subMessage;
        dto.stack = ex.stack;
        dto.traceId = ex.traceId;

        getLogService().dumpInteraction(dto);
    }

    /**
     * The service is found on the first report and reused afterwards.
     */
    public final IBackendLogService getLogService() {
        if (this.logService == null) {
            logService = ServiceFinderProxy.findService(IBackendLogService.class);
        }
        return logService;
    }

    /**
     * The JSONField names set the output keys, so subCode is written as "sub_code" and traceId as
     * "trace_id".
     */
    public static class ExceptionInfo {
        @JSONField(name = "code")
        public Integer code;

        @JSONField(name = "message")
        public String message;

        @JSONField(name = "sub_code")
        public Integer subCode;

        @JSONField(name = "sub_message")
        public String subMessage;

        @JSONField(name = "stack")
        public String stack;

        @JSONField(name = "trace_id")
        public String traceId;

    }
}
