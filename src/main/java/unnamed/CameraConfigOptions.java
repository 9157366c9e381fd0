/*
 * Read-only lookup over a camera option map keyed by objects such as PROCESSOR_MODE.
 */
package unnamed;

import java.util.Map;

public class CameraConfigOptions {
    public static final String PROCESSOR_MODE = "processorMode";

    private final Map<Object, Object> options;

    public CameraConfigOptions(Map<Object, Object> options) {
        this.options = options;
    }

    public Object getOption(Object key, Object defaultValue) {
        // containsKey is checked first, so a key mapped to null returns null rather than the
        // default.
        return options.containsKey(key) ? options.get(key) : defaultValue;
    }
}
