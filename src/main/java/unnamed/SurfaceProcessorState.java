/*
 * Shared state of a surface processor: a release flag, a thread-safe list of outputs, and an
 * executor.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class SurfaceProcessorState {
    public final AtomicBoolean released = new AtomicBoolean();
    public final List<OutputSurface> outputs = new CopyOnWriteArrayList<>();
    public final Executor executor;

    public SurfaceProcessorState(Executor executor) {
        this.executor = executor;
    }

    /**
     * Runs fallback on the caller's thread only when the executor throws
     * RejectedExecutionException; other exceptions from execute propagate.
     */
    public void execute(Runnable task, Runnable fallback) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            fallback.run();
        }
    }
}
