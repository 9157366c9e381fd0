/*
 * Immutable wrapper around one value, held by ItemBuffer and passed to filters.
 */
package unnamed;

public class BufferItem {
    public final Object value;

    public BufferItem(Object value) {
        this.value = value;
    }
}
