/*
 * A null filter lets every item through; otherwise the filter decides.
 */
package unnamed;

public final class ItemFilters {
    public static boolean accepts(BufferItem item, ItemFilter filter) {
        return filter == null || filter.accepts(item);
    }
}
