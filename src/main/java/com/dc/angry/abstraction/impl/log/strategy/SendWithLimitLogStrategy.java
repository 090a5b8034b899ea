/*
 * A log strategy bound to an ILogMachine through the AbsLogStrategy constructor and driven through
 * handle, in the same way as the other log strategies.
 */
package com.dc.angry.abstraction.impl.log.strategy;

import com.dc.angry.abstraction.abs.log.AbsLogStrategy;
import com.dc.angry.api.bean.log.AbsLogInfo;
import com.dc.angry.api.interfaces.log.ILogMachine;
import com.dc.angry.base.task.ITask;

import kotlin.Unit;

/**
 * 限制发送的日志策略，尚未实现，handle 返回 null
 */
public class SendWithLimitLogStrategy<T extends AbsLogInfo> extends AbsLogStrategy<T> {

    public SendWithLimitLogStrategy(ILogMachine<T> logMachine) {
        super(logMachine);
    }

    @Override
    public ITask<Unit> handle(T data) {
        return null;
    }
}
