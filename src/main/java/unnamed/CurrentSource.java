/*
 * Supplies a current value on demand, typed only as Object.
 */
package unnamed;

public interface CurrentSource {
    Object getCurrent();
}
