package com.dc.angry.base.task;

import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.arch.action.Action2;
import com.dc.angry.base.arch.action.Action3;
import com.dc.angry.base.arch.func.Func0;
import com.dc.angry.base.arch.func.Func1;
import com.dc.angry.base.arch.func.Func2;
import com.dc.angry.base.task.api.IDisposable;
import com.dc.angry.base.task.api.ITaskThreadHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 异步task的build类
 * <p>
 * A lazy chain of steps: nothing runs until the task is awaited, and each await runs the whole
 * chain again from its start. Each step gets the value of the step before it. An error skips the
 * steps after it up to the next doOnError or retryWhen, or to the await's onError.
 */
public class Tasker<T> {

    /**
     * Hands a hook a place to leave the action that cancels its work.
     */
    public interface ICanceler {
        void action(Action0 cancel);
    }

    /**
     * Runs every step up to and including this one for one await, which owns the disposable.
     */
    private interface Step<T> {
        void run(Disposable disposable, IAwait<T> out);
    }

    private final Step<T> step;

    private Tasker(Step<T> step) {
        this.step = step;
    }

    public static <T> Tasker<T> empty() {
        return new Tasker<>((disposable, out) -> out.onSuccess(null));
    }

    public static <T> Tasker<T> just(T value) {
        return new Tasker<>((disposable, out) -> out.onSuccess(value));
    }

    /**
     * func is called on each await, not when the chain is built.
     */
    public static <T> Tasker<T> just(Func0<T> func) {
        return Tasker.empty().map(ignored -> func.call());
    }

    public static <T> Tasker<T> from(ITask<T> task) {
        return new Tasker<>((disposable, out) -> subscribe(task, disposable, out));
    }

    /**
     * supplier is called on each await, not when the chain is built, and its task is awaited.
     */
    public static <T> Tasker<T> from(Func0<ITask<T>> supplier) {
        return Tasker.empty().taskMap(ignored -> supplier.call());
    }

    public static <T> ITask<T> success(T value) {
        return await -> await.onSuccess(value);
    }

    public static <T> ITask<T> error(Throwable throwable) {
        return await -> await.onError(throwable);
    }

    public <R> Tasker<R> map(Func1<R, T> func) {
        return new Tasker<>((disposable, out) -> step.run(disposable, new Next<T, R>(out) {
            @Override
            public void onSuccess(T t) {
                R result;
                try {
                    result = func.call(t);
                } catch (Throwable e) {
                    out.onError(e);
                    return;
                }
                out.onSuccess(result);
            }
        }));
    }

    public <R> Tasker<R> taskMap(Func1<ITask<R>, T> func) {
        return new Tasker<>((disposable, out) -> step.run(disposable, new Next<T, R>(out) {
            @Override
            public void onSuccess(T t) {
                ITask<R> task;
                try {
                    task = func.call(t);
                } catch (Throwable e) {
                    out.onError(e);
                    return;
                }
                subscribe(task, disposable, out);
            }
        }));
    }

    public <R> Tasker<R> hookMap(Action2<T, IAwait<R>> action) {
        return hookMap((t, await, canceler) -> action.call(t, await));
    }

    /**
     * The hook settles the await itself, at any time and on any thread. What it leaves with the
     * canceler runs when the await's disposable is cancelled.
     */
    public <R> Tasker<R> hookMap(Action3<T, IAwait<R>, ICanceler> action) {
        return new Tasker<>((disposable, out) -> step.run(disposable, new Next<T, R>(out) {
            @Override
            public void onSuccess(T t) {
                subscribe(await -> action.call(t, await, disposable), disposable, out);
            }
        }));
    }

    /**
     * func turns an error into the task that goes on in its place, which may recover.
     */
    public Tasker<T> doOnError(Func1<ITask<T>, Throwable> func) {
        return doOnError(Throwable.class, func);
    }

    /**
     * Only errors of the given class reach func; others pass on unchanged.
     */
    public <E extends Throwable> Tasker<T> doOnError(Class<E> cls, Func1<ITask<T>, E> func) {
        return new Tasker<>((disposable, out) -> step.run(disposable, new Next<T, T>(out) {
            @Override
            public void onSuccess(T t) {
                out.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                if (!cls.isInstance(e)) {
                    out.onError(e);
                    return;
                }
                ITask<T> task;
                try {
                    task = func.call(cls.cast(e));
                } catch (Throwable ex) {
                    out.onError(ex);
                    return;
                }
                subscribe(task, disposable, out);
            }
        }));
    }

    public Tasker<T> retryWhen(Func1<ITask<?>, Throwable> func) {
        return retryWhen((e, count) -> func.call(e));
    }

    /**
     * On an error, func gets it with the number of retries made so far, starting at 0. While the
     * task it returns succeeds, the chain up to here runs again; its error ends the chain.
     */
    public Tasker<T> retryWhen(Func2<ITask<?>, Throwable, Integer> func) {
        return new Tasker<>((disposable, out) -> retry(func, 0, disposable, out));
    }

    private void retry(Func2<ITask<?>, Throwable, Integer> func, int count, Disposable disposable, IAwait<T> out) {
        step.run(disposable, new Next<T, T>(out) {
            @Override
            public void onSuccess(T t) {
                out.onSuccess(t);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onError(Throwable e) {
                ITask<Object> task;
                try {
                    task = (ITask<Object>) func.call(e, count);
                } catch (Throwable ex) {
                    out.onError(ex);
                    return;
                }
                subscribe(task, disposable, new Next<Object, T>(out) {
                    @Override
                    public void onSuccess(Object o) {
                        retry(func, count + 1, disposable, out);
                    }
                });
            }
        });
    }

    public Tasker<T> runOnSubThread(ITaskThreadHandler handler) {
        return switchThread(handler::handleInSubThread);
    }

    public Tasker<T> runOnMainThread(ITaskThreadHandler handler) {
        return switchThread(handler::handleInMainThread);
    }

    private Tasker<T> switchThread(Action1<Action0> post) {
        return new Tasker<>((disposable, out) -> step.run(disposable, new Next<T, T>(out) {
            @Override
            public void onSuccess(T t) {
                post.call(() -> {
                    if (!disposable.isCanceled()) {
                        out.onSuccess(t);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                post.call(() -> {
                    if (!disposable.isCanceled()) {
                        out.onError(e);
                    }
                });
            }
        }));
    }

    /**
     * Each await of the task gets its own disposable in onSubscribe before any step runs.
     */
    public ITask<T> toTask() {
        return await -> {
            Disposable disposable = new Disposable();
            await.onSubscribe(disposable);
            subscribe(out -> step.run(disposable, out), disposable, await);
        };
    }

    public void await(IAwait<T> await) {
        toTask().await(await);
    }

    public void await(Action1<T> success) {
        toTask().await(success);
    }

    public void await(Action1<T> success, Action1<Throwable> error) {
        await(new StubAwait<T>() {
            @Override
            public void onSuccess(T t) {
                success.call(t);
            }

            @Override
            public void onError(Throwable e) {
                error.call(e);
            }
        });
    }

    public void await() {
        await(new StubAwait<>());
    }

    /**
     * Awaits task for out. Once the disposable is cancelled, or out has had its outcome, later
     * outcomes are dropped. Something the task throws before settling becomes its error.
     */
    private static <R> void subscribe(ITask<R> task, Disposable disposable, IAwait<R> out) {
        if (disposable.isCanceled()) {
            return;
        }
        Link<R> link = new Link<>(disposable, out);
        try {
            task.await(link);
        } catch (Throwable e) {
            if (!link.settled.compareAndSet(false, true)) {
                throw e;
            }
            if (!disposable.isCanceled()) {
                out.onError(e);
            }
        }
    }

    public static class StubAwait<T> implements IAwait<T> {

        @Override
        public void onSubscribe(IDisposable disposable) {
        }

        @Override
        public void onSuccess(T t) {
        }

        @Override
        public void onError(Throwable e) {
        }
    }

    /**
     * A step's receiver of the value before it. Errors pass on unless a step handles them.
     */
    private abstract static class Next<T, R> implements IAwait<T> {

        final IAwait<R> out;

        Next(IAwait<R> out) {
            this.out = out;
        }

        @Override
        public void onSubscribe(IDisposable disposable) {
        }

        @Override
        public void onError(Throwable e) {
            out.onError(e);
        }
    }

    private static class Link<R> implements IAwait<R> {

        private final Disposable disposable;
        private final IAwait<R> out;
        private final AtomicBoolean settled = new AtomicBoolean();

        Link(Disposable disposable, IAwait<R> out) {
            this.disposable = disposable;
            this.out = out;
        }

        /**
         * Cancelling the chain also cancels the task's own work.
         */
        @Override
        public void onSubscribe(IDisposable inner) {
            disposable.action(inner::cancel);
        }

        @Override
        public void onSuccess(R r) {
            if (!disposable.isCanceled() && settled.compareAndSet(false, true)) {
                out.onSuccess(r);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!disposable.isCanceled() && settled.compareAndSet(false, true)) {
                out.onError(e);
            }
        }
    }

    private static class Disposable implements IDisposable, ICanceler {

        private final AtomicBoolean canceled = new AtomicBoolean();
        private final List<Action0> cancelers = new ArrayList<>();
        private volatile IDisposable base;

        @Override
        public void cancel() {
            if (!canceled.compareAndSet(false, true)) {
                return;
            }
            List<Action0> actions;
            synchronized (cancelers) {
                actions = new ArrayList<>(cancelers);
                cancelers.clear();
            }
            for (Action0 action : actions) {
                action.call();
            }
        }

        @Override
        public boolean isCanceled() {
            IDisposable base = this.base;
            return canceled.get() || (base != null && base.isCanceled());
        }

        @Override
        public void wrap(IDisposable base) {
            this.base = base;
        }

        /**
         * Keeps the cancel action for cancel(); after cancel() it runs at once.
         */
        @Override
        public void action(Action0 cancel) {
            synchronized (cancelers) {
                if (!canceled.get()) {
                    cancelers.add(cancel);
                    return;
                }
            }
            cancel.call();
        }
    }
}
