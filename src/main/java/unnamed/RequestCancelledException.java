/*
 * Checked exception with no fields of its own, used as an error value for a request.
 */
package unnamed;

public class RequestCancelledException extends Exception {
}
