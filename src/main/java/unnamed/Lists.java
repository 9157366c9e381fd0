/*
 * Copying list helpers: concat returns a new list of first's items followed by second's, and
 * toList copies any iterable in iteration order; neither changes its inputs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Lists {
    public static ArrayList concat(List first, List second) {
        ArrayList list = new ArrayList<>(first);
        list.addAll(second);
        return list;
    }

    public static List toList(Iterable items) {
        ArrayList list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }
}
