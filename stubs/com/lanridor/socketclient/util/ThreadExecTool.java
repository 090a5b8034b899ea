// Replacement for the socket client library's worker pool (outside code, not served).
package com.lanridor.socketclient.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadExecTool {

    private static final ThreadExecTool INSTANCE = new ThreadExecTool();

    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "socketclient");
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadExecTool getInstance() {
        return INSTANCE;
    }

    public void exec(Runnable runnable) {
        pool.execute(runnable);
    }
}
