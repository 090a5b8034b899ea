package com.dc.angry.api.interfaces.log;

import com.dc.angry.base.arch.tuple.Tuple3;
import com.dc.angry.base.task.ITask;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

/**
 * Decides what a log machine does with one log: send it, keep it, or both.
 */
public interface ILogMachineStrategy<T> {

    ITask<Unit> handle(T data);

    /**
     * Walks the kept log files batch by batch: the file, the lines read, and whether the file is
     * done.
     */
    Iterator<Tuple3<File, List<String>, Boolean>> traverse();
}
