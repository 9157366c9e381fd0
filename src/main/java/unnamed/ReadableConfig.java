/*
 * Looks up a config option by key, with a default supplied by the caller.
 */
package unnamed;

public interface ReadableConfig {
    Object retrieveOption(Object key, Object defaultValue);
}
