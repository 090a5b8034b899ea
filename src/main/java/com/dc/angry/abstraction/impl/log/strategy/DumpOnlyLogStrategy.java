/*
 * Handles each log record by handing it to the inherited write step and returning a task that has
 * already succeeded with Unit.
 */
package com.dc.angry.abstraction.impl.log.strategy;

import com.dc.angry.abstraction.abs.log.AbsLogStrategy;
import com.dc.angry.api.bean.log.AbsLogInfo;
import com.dc.angry.api.interfaces.log.ILogMachine;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;

import kotlin.Unit;

/**
 * 仅记录：日志只写入文件，留待之后发送
 */
public class DumpOnlyLogStrategy<T extends AbsLogInfo> extends AbsLogStrategy<T> {

    public DumpOnlyLogStrategy(ILogMachine<T> logMachine) {
        super(logMachine);
    }

    @Override
    public ITask<Unit> handle(T log) {
        write(log);
        // Success is reported as soon as write returns; no send follows here.
        return Tasker.success(Unit.INSTANCE);
    }
}
