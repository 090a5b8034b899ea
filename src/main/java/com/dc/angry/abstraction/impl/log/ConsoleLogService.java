package com.dc.angry.abstraction.impl.log;

import com.alibaba.fastjson.JSON;
import com.dc.angry.api.service.internal.ILogService;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.log.Agl;

import java.util.Map;

/**
 * Log service that writes everything to the console through Agl. None of these methods sends data
 * anywhere.
 */
class ConsoleLogService implements ILogService {

    private static final String TAG = "ConsoleLogService";

    public ConsoleLogService() {
    }

    @Override
    public void debug(String msg) {
        Agl.d(msg);
    }

    @Override
    public void trace(String msg) {
        // Trace has no level of its own and logs as debug.
        Agl.d(msg);
    }

    @Override
    public void info(String msg) {
        Agl.i(msg);
    }

    @Override
    public void warn(String msg) {
        Agl.w(msg);
    }

    @Override
    public void error(String msg) {
        Agl.e(msg);
    }

    @Override
    public void fatal(String msg) {
        // Fatal logs at error level.
        Agl.e(msg);
    }

    @Override
    public ITask<Boolean> sendDcMonitor(String path, Map<String, ?> map) {
        // The message is built inside a supplier, so JSON serialization runs only when Agl invokes
        // it.
        Agl.d(() -> new Tuple2<>("sendDcMonitor: httpPath: %s, extra: %s", new Object[]{path, JSON.toJSONString(map)}));
        // Always reports success, since nothing is sent.
        return Tasker.success(Boolean.TRUE);
    }

    @Override
    public void doMonitor(Object data) {
        Agl.d(() -> new Tuple2<>("%s.doMonitor: extra = %s", new Object[]{TAG, JSON.toJSONString(data)}));

    }

    @Override
    public void event(String eventType, String eventId, Map<String, ?> extra) {
        Agl.d(() -> new Tuple2<>("%s.event: eventType = %s, eventId = %s, extra = %s", new Object[]{TAG, eventType, eventId, JSON.toJSONString(extra)}));
    }

    @Override
    public void event(String eventType, String eventId, EventBean extra) {
        Agl.d(() -> new Tuple2<>("%s.event: eventType = %s, eventId = %s, extra = %s", new Object[]{TAG, eventType, eventId, JSON.toJSONString(extra)}));
    }

    @Override
    public void vital(String vitalType, String vitalId, Map<String, ?> extra) {
        Agl.d(() -> new Tuple2<>("%s.vital: vitalType = %s, vitalId = %s, extra = %s", new Object[]{TAG, vitalType, vitalId, JSON.toJSONString(extra)}));
    }
}
