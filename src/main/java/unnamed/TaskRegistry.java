/*
 * Synchronized set of pending items; iterating it needs a lock on the set itself.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TaskRegistry {
    public final Set pending = Collections.synchronizedSet(new HashSet<>());
}
