/*
 * Checks that DbLogRepository's get hands back the stored entries with an action that deletes
 * exactly those entries, blocking on each ITask through await.
 */
package com.dc.angry.plugin_log.log.repository;

import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DbLogRepositoryTest {

    /**
     * Package-visible so FileLogRepositoryTest can reuse it; a task error completes the future
     * exceptionally, so get throws, and it also throws after 5 seconds without an answer.
     */
    static <T> T await(ITask<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Tasker.from(task).await(result::complete, result::completeExceptionally);
        return result.get(5, TimeUnit.SECONDS);
    }

    /** A batch's action deletes just what was read; entries stored after the read stay; nothing left reads as null. */
    @Test
    public void aSentBatchIsDeletedAndLaterEntriesStay() throws Exception {
        DbLogRepository<String> repository = new DbLogRepository<>("rules", RuntimeEnvironment.getApplication(), String.class);
        await(repository.put("first"));
        Tuple2<List<String>, Action0> batch = await(repository.get());
        assertEquals(List.of("first"), batch.getItem1());
        // Stored after the read, so the first batch's action must not delete it.
        await(repository.put("second"));

        // Deletes only "first", so the next read returns just "second".
        batch.getItem2().call();
        Tuple2<List<String>, Action0> next = await(repository.get());
        assertEquals(List.of("second"), next.getItem1());
        next.getItem2().call();
        // Once every entry is deleted, get yields null, not an empty list.
        assertNull(await(repository.get()));
    }
}
