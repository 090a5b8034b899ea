/*
 * Builds the same kind of lazy task chain, except that await returns nothing and the cancellation
 * handle is pushed to the subscriber through IAwait2.onSubscribe. Each operator wraps the previous
 * stage's ICancelableTask2, and all stages share one Disposable from init. Awaiting the task from
 * toTask first hands that disposable to the subscriber, then walks back to RootTask, whose null
 * trigger flows forward through each stage's callbacks. Cancellation is checked when a stage
 * subscribes and again before each callback fires.
 */
package com.dc.angry.base.task.demo._2;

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
public class TaskAble2<T> {

    private ICancelableTask2<T> base;

    /**
     * Shared by every stage built from one init call. toTask gives it to the subscriber, and every
     * newAwait callback checks it.
     */
    private IDisposable disposable;

    private TaskAble2() {
    }

    public static <T> TaskAble2<T> empty() {
        return TaskAble2.init();
    }

    public static <T> TaskAble2<T> just(T o) {
        return TaskAble2.<T>init().create((t, await) -> await.onSuccess(o));
    }

    public static <T> TaskAble2<T> just(Func0<T> func) {
        return TaskAble2.<T>init().create((t, await) -> await.onSuccess(func.call()));
    }

    public static TaskAble2<Void> error() {
        return TaskAble2.<Void>init().create((t, await) -> await.onError(new RuntimeException("just error")));
    }

    public static <T> TaskAble2<T> success(T o) {
        return TaskAble2.<T>init().create((t, await) -> await.onSuccess(o));
    }

    public <OUT> TaskAble2<OUT> map(Func1<OUT, T> func) {
        return (create((t, await) -> await.onSuccess(func.call(t))));
    }

    /**
     * The inner task is subscribed with callbacks tied to this chain's disposable. If it calls
     * onSubscribe, its own disposable is wrapped to defer to this chain's, so canceling here also
     * reaches it.
     */
    public <OUT> TaskAble2<OUT> taskMap(Func1<ICancelableTask2<OUT>, T> func) {
        return create((t, await) -> {
            func.call(t).await(newAwait(disposable, await::onSuccess, await::onError));
        });
    }

    public TaskAble2<T> runOnSubThread(ITaskThreadHandler handler) {
        return create((t, await) -> handler.handleInSubThread(() -> await.onSuccess(t)), (error, await) -> handler.handleInSubThread(() -> await.onError(error)));
    }

    public TaskAble2<T> runOnMainThread(ITaskThreadHandler handler) {
        return create((t, await) -> handler.handleInMainThread(() -> await.onSuccess(t)), (error, await) -> handler.handleInMainThread(() -> await.onError(error)));
    }

    /**
     * onSubscribe runs before the chain starts, so the subscriber holds the disposable before any
     * value can arrive. The lambda reads the fields at await time, not when toTask is called.
     */
    public ICancelableTask2<T> toTask() {
        return await -> {
            await.onSubscribe(this.disposable);
            this.base.await(await);
        };
    }

    private static <T> IAwait2<T> newAwait(IDisposable disposable, Action1<T> success, Action1<Throwable> error) {
        return new IAwait2<T>() {
            @Override
            public void onSubscribe(IDisposable disposable2) {
                disposable2.wrap(disposable);
            }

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

    private <OUT> TaskAble2<OUT> create(Action2<T, IAwait2<OUT>> action2) {
        return create(action2, ((error, handler) -> handler.onError(error)));
    }

    /**
     * Returns a new stage that shares this disposable. Its task subscribes upstream only if the
     * chain is not yet canceled, passing values to action2 and errors to onErrorAction along with
     * the downstream await. create(action2) fixes onErrorAction to plain forwarding.
     */
    private <OUT> TaskAble2<OUT> create(Action2<T, IAwait2<OUT>> action2, Action2<Throwable, IAwait2<OUT>> onErrorAction) {
        ICancelableTask2<OUT> awaitTask = await -> {
            if (!disposable.isCanceled()) {
                base.await(newAwait(disposable, t -> action2.call(t, await), error -> onErrorAction.call(error, await)));
            }
        };
        TaskAble2<OUT> taskAble = new TaskAble2<>();
        taskAble.base = awaitTask;
        taskAble.disposable = this.disposable;
        return taskAble;
    }

    private static <T> TaskAble2<T> init() {
        TaskAble2<T> taskAble = new TaskAble2<>();
        taskAble.disposable = new Disposable();
        taskAble.base = new RootTask<>((Disposable) taskAble.disposable);
        return taskAble;
    }

    /**
     * Once wrapped, isCanceled follows the other disposable and ignores this object's own flag,
     * though cancel() still sets it.
     */
    private static class Disposable implements IDisposable {

        private volatile boolean canceled = false;

        /**
         * volatile, so a redirect made by wrap on one thread is seen by isCanceled calls on other
         * threads.
         */
        private volatile IDisposable base = this;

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

    private static class RootTask<T> implements ICancelableTask2<T> {

        private IDisposable disposable;

        RootTask(IDisposable disposable) {
            this.disposable = disposable;
        }

        /**
         * Emits null as the trigger. Exceptions thrown synchronously downstream become onError
         * calls, but callbacks posted to another thread are not covered by this try.
         */
        @Override
        public void await(IAwait2<T> await) {
            if (!disposable.isCanceled()) {
                try {
                    await.onSuccess(null);
                } catch (Exception e) {
                    await.onError(e);
                }
            }
        }
    }
}
