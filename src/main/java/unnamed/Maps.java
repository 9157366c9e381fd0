package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Maps {
    // The initial capacity that holds this many entries under the default load factor of 0.75.
    public static int mapCapacity(int expectedSize) {
        // 2 gives 3, 6 gives 9, and 12 gives 17.
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f);
    }

    public static LinkedHashMap merge(Map first, Map second) {
        LinkedHashMap merged = new LinkedHashMap<>(first);
        // A key in both maps takes the second map's value.
        merged.putAll(second);
        return merged;
    }
}
