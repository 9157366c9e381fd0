/*
 * Completes its task with either a result or an exception, passing null for the other.
 */
package unnamed;

public class TaskCompletion {
    public final FinishedTask task = new FinishedTask();

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
