/*
 * Runs submitted tasks on one shared pool of five worker threads, queueing the rest.
 */
package app.services;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {

    public static final ExecutorService threadPool = Executors.newFixedThreadPool(5);

    public static void execute(Runnable task) {
        threadPool.execute(task);
    }
}
