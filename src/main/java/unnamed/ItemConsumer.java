/*
 * Accepts one BufferItem pushed to it.
 */
package unnamed;

public interface ItemConsumer {
    void offerItem(BufferItem item);
}
