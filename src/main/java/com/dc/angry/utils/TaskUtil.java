/*
 * Helpers that transform an ITask's result through Tasker.map: they pair the result with a fixed
 * value in either order, or replace it outright. combineInTaskMap wraps a task-producing function
 * so that each result comes back together with the input that produced it.
 */
package com.dc.angry.utils;

import com.dc.angry.base.arch.func.Func1;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;

public class TaskUtil {

    public static <T0, T1> ITask<Tuple2<T0, T1>> combine(ITask<T0> task, T1 object) {
        return Tasker.from(task)
                .map(t0 -> new Tuple2<>(t0, object))
                .toTask();
    }

    // func(t: T0) -> ITask<T1>
    public static <T0, T1> Func1<ITask<Tuple2<T1, T0>>, T0> combineInTaskMap(Func1<ITask<T1>, T0> func) {
        // For example, if func maps 7 to a task yielding "x", the returned function yields a task
        // of Tuple2("x", 7).
        return t -> combine(func.call(t), t);
    }

    public static <T0, T1> ITask<Tuple2<T1, T0>> combineWithReverse(ITask<T0> task, T1 object) {
        return Tasker.from(task)
                .map(t0 -> new Tuple2<>(object, t0))
                .toTask();
    }

    /**
     * The task's own result is discarded and the given object is emitted once the task delivers.
     */
    public static <T0, T1> ITask<T1> replace(ITask<T0> task, T1 object) {
        return Tasker.from(task)
                .map(t -> object)
                .toTask();
    }
}
