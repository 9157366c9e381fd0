/*
 * Receives either a value or an error from a future.
 */
package unnamed;

public interface FutureCallbackHandler {
    void handleResult(Object value);

    void onError(Throwable error);
}
