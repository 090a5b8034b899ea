/*
 * Builds a lazy chain of callback tasks in which each operator wraps the previous stage's
 * ICancelableTask, so nothing runs until the task from toTask() is awaited. Awaiting walks back to
 * RootTask, which emits null as a trigger value. Each stage's value then flows forward through
 * IAwait1 callbacks made by newAwait. All stages of one chain share the Disposable created in
 * init, so a cancel stops delivery at whichever stage checks next.
 */
package com.dc.angry.base.task.demo._1;

import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.arch.action.Action2;
import com.dc.angry.base.arch.func.Func0;
import com.dc.angry.base.arch.func.Func1;
import com.dc.angry.base.task.api.IDisposable;
import com.dc.angry.base.task.api.ITaskThreadHandler;

/**
 *
 * 异步task的build类
 *
 */
public class TaskAble<T> {

    /**
     * Shared by every stage derived from one init call, because create copies this reference into
     * each new stage.
     */
    private IDisposable disposable;

    private ICancelableTask<T> base;

    private TaskAble() {
    }

    public static <T> TaskAble<T> empty() {
        return TaskAble.init();
    }

    public static <T> TaskAble<T> just(T o) {
        return TaskAble.<T>init().create((t, await) -> await.onSuccess(o));
    }

    /**
     * func is called when the chain is awaited, not when it is built, because the call sits inside
     * the root's success callback.
     */
    public static <T> TaskAble<T> just(Func0<T> func) {
        return TaskAble.<T>init().create((t, await) -> await.onSuccess(func.call()));
    }

    public static TaskAble<Void> error() {
        return TaskAble.<Void>init().create((t, await) -> await.onError(new RuntimeException("just error")));
    }

    public static <T> TaskAble<T> success(T o) {
        return TaskAble.<T>init().create((t, await) -> await.onSuccess(o));
    }

    public <OUT> TaskAble<OUT> map(Func1<OUT, T> func) {
        return (create((t, await) -> await.onSuccess(func.call(t))));
    }

    public <OUT> TaskAble<OUT> taskMap(Func1<ICancelableTask<OUT>, T> func) {
        // The inner task's callbacks are bound to this chain's disposable. The disposable that the
        // inner task returns is then wrapped around this chain's one, so for the Disposable type
        // here its isCanceled follows this chain.
        return create((t, await) -> func.call(t).await(newAwait(disposable, await::onSuccess, await::onError)).wrap(disposable));
    }

    public TaskAble<T> runOnSubThread(ITaskThreadHandler handler) {
        return create((t, await) -> handler.handleInSubThread(() -> await.onSuccess(t)), (error, await) -> handler.handleInSubThread(() -> await.onError(error)));
    }

    public TaskAble<T> runOnMainThread(ITaskThreadHandler handler) {
        return create((t, await) -> handler.handleInMainThread(() -> await.onSuccess(t)), (error, await) -> handler.handleInMainThread(() -> await.onError(error)));
    }

    /**
     * Drops any value or error that arrives after the shared disposable reports canceled.
     */
    private static <T> IAwait1<T> newAwait(IDisposable disposable, Action1<T> success, Action1<Throwable> error) {
        return new IAwait1<T>() {
            @Override
            public void onSuccess(T t) {
                if (disposable.isCanceled())
                    return;
                success.call(t);
            }

            @Override
            public void onError(Throwable e) {
                if (disposable.isCanceled())
                    return;
                error.call(e);
            }
        };
    }

    private <OUT> TaskAble<OUT> create(Action2<T, IAwait1<OUT>> action2) {
        return create(action2, ((error, handler) -> handler.onError(error)));
    }

    /**
     * Awaiting the new stage subscribes to this stage's base. Values go to action2 and errors go
     * to onErrorAction, each together with the downstream await. If the chain is already canceled,
     * it skips the subscription and only returns the disposable.
     */
    private <OUT> TaskAble<OUT> create(Action2<T, IAwait1<OUT>> action2, Action2<Throwable, IAwait1<OUT>> onErrorAction) {
        ICancelableTask<OUT> awaitTask = await -> {
            if (!disposable.isCanceled()) {
                base.await(newAwait(disposable, t -> action2.call(t, await), error -> onErrorAction.call(error, await)));
            }
            return disposable;
        };
        TaskAble<OUT> taskAble = new TaskAble<>();
        taskAble.base = awaitTask;
        taskAble.disposable = this.disposable;
        return taskAble;
    }

    private static <T> TaskAble<T> init() {
        TaskAble<T> taskAble = new TaskAble<>();
        taskAble.disposable = new Disposable();
        taskAble.base = new RootTask<>((Disposable) taskAble.disposable);
        return taskAble;
    }

    public ICancelableTask<T> toTask() {
        return base;
    }

    /**
     * After wrap, isCanceled follows the wrapped disposable, while cancel() still sets only this
     * object's own flag.
     */
    private static class Disposable implements IDisposable {

        private volatile boolean canceled = false;

        private IDisposable base = this;

        @Override
        public boolean isCanceled() {
            return base == this ? canceled : base.isCanceled();
        }

        @Override
        public void cancel() {
            this.canceled = true;
        }

        @Override
        public void wrap(IDisposable base) {
            this.base = base;
        }
    }

    private static class RootTask<T> implements ICancelableTask<T> {

        private IDisposable disposable;

        RootTask(IDisposable disposable) {
            this.disposable = disposable;
        }

        /**
         * Exceptions thrown synchronously by downstream success callbacks, such as a failing map
         * function, are turned into onError. Work that a thread handler moves elsewhere is outside
         * this try.
         */
        @Override
        public IDisposable await(IAwait1<T> awaitHandler) {
            if (!disposable.isCanceled()) {
                try {
                    awaitHandler.onSuccess(null);
                } catch (Exception e) {
                    awaitHandler.onError(e);
                }
            }
            return disposable;
        }
    }
}
