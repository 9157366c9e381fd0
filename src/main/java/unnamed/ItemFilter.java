/*
 * Decides whether a BufferItem passes.
 */
package unnamed;

public interface ItemFilter {
    boolean accepts(BufferItem item);
}
