/*
 * Precondition helpers that pass the message to StateErrors or ArgumentErrors when the condition
 * is false; callers build the message before the check runs.
 */
package unnamed;

public final class Checks {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            StateErrors.fail(message);
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            ArgumentErrors.fail(message);
        }
    }
}
