/*
 * Callback that takes call data and a completion object, both typed only as Object.
 */
package unnamed;

public interface BinderCall {
    void accept(Object data, Object completion);
}
