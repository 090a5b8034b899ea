/*
 * Sends each log through the log machine first, and falls back to DumpOnlyLogStrategy when sending
 * is skipped or fails. A count of successful sends, compared with an optional limit, decides when
 * sending stops for good.
 */
package com.dc.angry.abstraction.impl.log.strategy;

import android.os.Looper;

import com.dc.angry.abstraction.abs.log.AbsLogStrategy;
import com.dc.angry.abstraction.impl.log.exception.StrategyException;
import com.dc.angry.api.bean.log.AbsLogInfo;
import com.dc.angry.api.bean.service.crash.CrashRespondData;
import com.dc.angry.api.interfaces.log.ILogMachine;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;

import kotlin.Unit;

/**
 * 核心思想：日志先上传，失败后再记录
 * 1.超出发送次数限制时仅记录
 * 2.先发送，发送失败则记录
 */
public class SendFirstLogStrategy<T extends AbsLogInfo> extends AbsLogStrategy<T> {
    // 发送记录
    private long sendRecordTimes = 0;
    // 发送限制（<=0表示不限制；>0则按照实际情况来）
    private final long logLimitTimes;
    // 仅记录策略
    private final DumpOnlyLogStrategy<T> mDumpOnlyStrategy;

    public SendFirstLogStrategy(ILogMachine<T> logMachine) {
        // -1 turns the send limit off, since handle only checks the limit when it is above zero.
        this(logMachine, -1);
    }

    public SendFirstLogStrategy(ILogMachine<T> logMachine, long logLimitTimes) {
        super(logMachine);
        this.logLimitTimes = logLimitTimes;
        mDumpOnlyStrategy = new DumpOnlyLogStrategy<>(logMachine);
    }

    @Override
    public ITask<Unit> handle(T log) {
        // sendRecordTimes counts only successful sends and the test is strict. With a limit of 3 a
        // fourth send is still tried, and dumping takes over once four sends have succeeded.
        if (logLimitTimes > 0 && sendRecordTimes > logLimitTimes) {
            return mDumpOnlyStrategy.handle(log);
        }
        // 针对来源为主线程的异常信息特殊处理
        if (mLogMachine.logType().equals("type_crash") &&
                Looper.myLooper() == Looper.getMainLooper()) {
            // Crash logs raised on the main thread are dumped without any send attempt.
            return mDumpOnlyStrategy.handle(log);
        }
        ILogMachine<T> backupType = mLogMachine;
        return Tasker.from(backupType.send(backupType.getFileName(System.currentTimeMillis()), log))
                .taskMap((CrashRespondData crashRespondData) -> {
                    if (crashRespondData.isSuccess()) {
                        sendRecordTimes++;
                        return Tasker.success(Unit.INSTANCE);
                    } else {
                        // Throwing turns a negative response into an error, so doOnError below
                        // dumps the same log instead.
                        throw new StrategyException("send log failed");
                    }
                }).doOnError(throwable -> {
                    // 发送失败后仅记录
                    return mDumpOnlyStrategy.handle(log);
                }).toTask();
    }
}
