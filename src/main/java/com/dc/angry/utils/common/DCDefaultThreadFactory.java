/*
 * Each factory takes the next pool number once, when it is constructed, and numbers its own
 * threads from 1. For example, the first factory's second thread is dc-pool-1-thread-2.
 */
package com.dc.angry.utils.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Non-daemon threads of normal priority named "dc-pool-<pool>-thread-<n>".
 */
public class DCDefaultThreadFactory implements ThreadFactory {

    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix = "dc-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, namePrefix + threadNumber.getAndIncrement());
        // Set explicitly, so the new thread doesn't inherit daemon status or priority from the
        // thread that calls newThread.
        thread.setDaemon(false);
        thread.setPriority(Thread.NORM_PRIORITY);
        return thread;
    }
}
