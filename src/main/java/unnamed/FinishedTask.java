/*
 * Holds the outcome of a task and notifies listeners when it completes. Both methods are
 * synchronized, so a listener is either queued before completion or called directly afterwards,
 * and is never missed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FinishedTask {
    public Object result;
    public Exception exception;
    public boolean complete;
    private final List<CompletionListener> listeners = new ArrayList<>();

    // A listener added after completion is called at once.
    public synchronized void addOnCompleteListener(CompletionListener listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
    }

    synchronized void complete(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
        this.complete = true;
        // Listeners run on the completing thread while the lock is still held.
        for (CompletionListener listener : listeners) {
            listener.onComplete(this);
        }
    }
}
