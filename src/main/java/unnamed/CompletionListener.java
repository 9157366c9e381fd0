/*
 * Called by FinishedTask once the task has a result or an exception.
 */
package unnamed;

public interface CompletionListener {
    void onComplete(FinishedTask task);
}
