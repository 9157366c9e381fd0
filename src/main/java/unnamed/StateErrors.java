/*
 * Helpers that always throw IllegalStateException, with or without a message.
 */
package unnamed;

public final class StateErrors {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void noMatchingBranch() {
        throw new IllegalStateException();
    }
}
