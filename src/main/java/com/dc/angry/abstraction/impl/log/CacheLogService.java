package com.dc.angry.abstraction.impl.log;

import com.dc.angry.api.service.internal.ILogService;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

class CacheLogService implements ILogService {
    /**
     * Vector synchronises on itself, and popCacheLogs locks the same monitor, so adds from many
     * threads cannot interleave with the copy and clear.
     */
    private final List<Action1<ILogService>> tasks = new Vector<>();

    public CacheLogService() {
    }

    @Override
    public void debug(String info) {
        tasks.add(service -> service.debug(info));
    }

    @Override
    public void doMonitor(Object extra) {
        tasks.add(service -> service.doMonitor(extra));
    }

    @Override
    public void error(String info) {
        tasks.add(service -> service.error(info));
    }

    @Override
    public void event(String eventType, String eventId, ILogService.EventBean extra) {
        tasks.add(service -> service.event(eventType, eventId, extra));
    }

    @Override
    public void event(String eventType, String eventId, Map<String, ?> extra) {
        tasks.add(service -> service.event(eventType, eventId, extra));
    }

    @Override
    public void fatal(String info) {
        tasks.add(service -> service.fatal(info));
    }

    @Override
    public void info(String info) {
        tasks.add(service -> service.info(info));
    }

    /**
     * The snapshot and the clear happen under one lock, so each action is returned by exactly one
     * call, in insertion order.
     */
    public List<Action1<ILogService>> popCacheLogs() {
        ArrayList<Action1<ILogService>> result;
        synchronized (tasks) {
            result = new ArrayList<>(tasks);
            tasks.clear();
        }
        return result;
    }

    /**
     * The hook queues await::onSuccess, so the chain stays pending until the replay passes in the
     * real service. taskMap then performs the actual sendDcMonitor and the caller gets its result.
     */
    @Override
    public ITask<Boolean> sendDcMonitor( String httpPath, Map<String, ?> extra) {
        // 等待真正的日志服务就绪后再发送
        return Tasker.empty().<ILogService>hookMap((value, await) -> tasks.add(await::onSuccess))
            .taskMap(service -> service.sendDcMonitor(httpPath, extra))
            .toTask();
    }

    @Override
    public void trace(String info) {
        tasks.add(service -> service.trace(info));
    }

    @Override
    public void vital(String vitalType, String vitalId, Map<String, ?> extra) {
        tasks.add(service -> service.vital(vitalType, vitalId, extra));
    }

    @Override
    public void warn(String info) {
        tasks.add(service -> service.warn(info));
    }
}
