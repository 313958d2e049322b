/*
 * Runs log tasks on one background thread, one at a time, in the order they are submitted.
 */
package app.log.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LogExecutor {
    private static final ExecutorService pool = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        pool.execute(task);
    }
}
