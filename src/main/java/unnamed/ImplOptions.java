/*
 * Wraps an option map, stored as it was given.
 */
package unnamed;

import java.util.Map;

public class ImplOptions {
    public final Map<Object, Object> options;

    public ImplOptions(Map<Object, Object> options) {
        this.options = options;
    }
}
