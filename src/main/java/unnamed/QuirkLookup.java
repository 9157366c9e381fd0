/*
 * Keeps a process-wide, thread-safe list of quirk objects and finds one of them by type.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// The device's quirks, filled by the camera setup.
public final class QuirkLookup {
    public static final QuirkLookup INSTANCE = new QuirkLookup();

    public final List<Object> quirks = new CopyOnWriteArrayList<>();

    /**
     * Returns the first quirk in insertion order that is an instance of type, or null if none is;
     * iteration runs over a snapshot of the copy-on-write list.
     */
    public Object get(Class type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
