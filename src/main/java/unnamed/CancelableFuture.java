/*
 * A CompletableFuture of Object with no added behavior, completed through FutureCompleter.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public class CancelableFuture extends CompletableFuture<Object> {
}
