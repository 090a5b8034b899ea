/*
 * Exercises the task chain builder: a chain is built lazily and runs its source again on each
 * await, an error skips later steps until a matching error handler recovers it, retryWhen reruns
 * the source, runOnSubThread moves the rest of the chain onto the handler's sub thread, and
 * canceling the disposable handed to onSubscribe runs the registered canceler and drops later
 * results. A small await stub records what each run delivered.
 */
package com.dc.angry.base.task;

import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.task.api.IDisposable;
import com.dc.angry.base.task.api.ITaskThreadHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TaskerTest {

    /**
     * Records the outcome of one await.
     */
    private static class Result<T> extends Tasker.StubAwait<T> {
        /**
         * Handed in through onSubscribe; the cancel test uses it to cancel the running chain.
         */
        IDisposable disposable;
        T value;
        Throwable error;

        @Override
        public void onSubscribe(IDisposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }
    }

    @Test
    public void chainIsLazyAndHandsEachValueOn() {
        AtomicInteger calls = new AtomicInteger();
        // Nothing runs while the chain is built. Each await calls the supplier again: the first
        // gives 1, then 2, 20 and v20; the second gives 2, 3, 30 and v30.
        ITask<String> task = Tasker.just(calls::incrementAndGet)
                .map(x -> x + 1)
                .taskMap(x -> Tasker.success(x * 10))
                .<String>hookMap((x, await) -> await.onSuccess("v" + x))
                .toTask();
        assertEquals(0, calls.get());

        Result<String> first = new Result<>();
        task.await(first);
        Result<String> second = new Result<>();
        task.await(second);
        assertEquals("v20", first.value);
        assertEquals("v30", second.value);
        assertEquals(2, calls.get());
    }

    @Test
    public void errorSkipsToDoOnErrorWhichMayRecover() {
        RuntimeException boom = new RuntimeException("boom");
        List<String> ran = new ArrayList<>();
        Result<Integer> recovered = new Result<>();
        // The first map throws boom, so the second map never runs; the IllegalStateException
        // handler does not match a plain RuntimeException and is passed over, and the catch-all
        // handler records the message and recovers with 7.
        Tasker.just(1)
                .<Integer>map(x -> {
                    throw boom;
                })
                .map(x -> {
                    ran.add("skipped step");
                    return x;
                })
                .doOnError(IllegalStateException.class, e -> Tasker.success(-1))
                .doOnError(e -> {
                    ran.add(e.getMessage());
                    return Tasker.success(7);
                })
                .await(recovered);
        assertEquals(Integer.valueOf(7), recovered.value);
        assertEquals(List.of("boom"), ran);

        Result<Integer> failed = new Result<>();
        // With no error handler, the error passes the map untouched and reaches the await as the
        // same instance.
        Tasker.from(Tasker.<Integer>error(boom)).map(x -> x + 1).await(failed);
        assertSame(boom, failed.error);
        assertNull(failed.value);
    }

    @Test
    public void retryWhenRunsTheSourceAgainWhileItsTaskSucceeds() {
        AtomicInteger runs = new AtomicInteger();
        List<Integer> counts = new ArrayList<>();
        RuntimeException last = new RuntimeException("last");
        Result<String> result = new Result<>();
        // The map throws a fresh exception on runs 1 and 2 and last on run 3. retryWhen is given
        // counts 0, 1 and 2; a successful task at 0 and 1 runs the source again, and the error
        // task at 2 ends the chain with last.
        Tasker.empty()
                .<String>map(o -> {
                    throw runs.incrementAndGet() < 3 ? new RuntimeException() : last;
                })
                .retryWhen((e, count) -> {
                    counts.add(count);
                    return count < 2 ? Tasker.success(null) : Tasker.error(e);
                })
                .await(result);
        assertEquals(3, runs.get());
        assertEquals(List.of(0, 1, 2), counts);
        assertSame(last, result.error);
    }

    @Test
    public void runOnSubThreadMovesTheRestOfTheChain() throws Exception {
        ExecutorService sub = Executors.newSingleThreadExecutor(r -> new Thread(r, "sub"));
        // Main-thread work runs inline; sub-thread work goes to a single executor thread named
        // sub.
        ITaskThreadHandler handler = new ITaskThreadHandler() {
            @Override
            public void handleInMainThread(Action0 action) {
                action.call();
            }

            @Override
            public void handleInSubThread(Action0 action) {
                sub.execute(action::call);
            }
        };
        BlockingQueue<String> threads = new ArrayBlockingQueue<>(2);
        try {
            // The map after runOnSubThread reports the name of the thread it ran on.
            Tasker.just(1)
                    .runOnSubThread(handler)
                    .map(x -> Thread.currentThread().getName())
                    .await(threads::add);
            // The result comes from another thread, so the queue is polled with a timeout instead
            // of read at once.
            assertEquals("sub", threads.poll(5, TimeUnit.SECONDS));
        } finally {
            // Shut down in finally so the executor thread does not outlive a failing test.
            sub.shutdown();
        }
    }

    @Test
    public void cancelCallsTheCancelerAndStopsLaterCallbacks() {
        AtomicReference<IAwait<String>> pending = new AtomicReference<>();
        AtomicInteger canceled = new AtomicInteger();
        AtomicInteger mapped = new AtomicInteger();
        Result<String> result = new Result<>();
        Tasker.empty()
                .<String>hookMap((o, await, canceler) -> {
                    pending.set(await);
                    canceler.action(canceled::incrementAndGet);
                })
                .map(s -> {
                    mapped.incrementAndGet();
                    return s;
                })
                .await(result);

        // Canceling runs the registered action once; the late success that follows is dropped, so
        // the map never runs and no value arrives.
        result.disposable.cancel();
        pending.get().onSuccess("late");
        assertTrue(result.disposable.isCanceled());
        assertEquals(1, canceled.get());
        assertEquals(0, mapped.get());
        assertNull(result.value);
    }
}
