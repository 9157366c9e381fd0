/*
 * Completes its CancelableFuture; set returns false if the future was already completed.
 */
package unnamed;

public class FutureCompleter {
    public final CancelableFuture future;

    public FutureCompleter(CancelableFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value);
    }
}
