package com.dc.angry.api.interfaces.log;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.bean.service.crash.CrashRespondData;
import com.dc.angry.base.task.ITask;

import java.io.File;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

/**
 * Writes, reads and sends the logs of one type, one file a day.
 */
public interface ILogMachine<T> {

    String logType();

    /**
     * Extra fields sent with every log.
     */
    JSONObject extArgs();

    ILogMachineStrategy<T> getStrategy();

    void changeLogStrategy(ILogMachineStrategy<T> strategy);

    /**
     * Log files kept elsewhere that are sent as well; null for none.
     */
    File[] logFilesFromOtherPlace();

    long limitUploadCount();

    void write(String data);

    boolean isXCrashFile(File file);

    ITask<CrashRespondData> send(String data, String file);

    ITask<CrashRespondData> send(String file, Object... data);

    String getFileName(long date);

    ITask<Unit> dump(T data);

    boolean deleteFile(File file);

    boolean delete();

    boolean delete(Date date);

    List<String> read();

    List<String> read(Date date);
}
