/*
 * Holds combination tables by camera id, plus a lock for that map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SurfaceCombinationSource {
    // By camera id.
    public final Map<String, SupportedCombinations> combinations = new HashMap<>();
    public final Object lock = new Object();
}
