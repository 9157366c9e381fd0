/*
 * Bounded history of items: offering past capacity drops the oldest item, and current returns the
 * newest, or null when empty.
 */
package unnamed;

import java.util.ArrayDeque;

public class ItemBuffer {
    private final int capacity;
    private final ArrayDeque<BufferItem> items = new ArrayDeque<>();

    public ItemBuffer(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void offer(BufferItem item) {
        items.addLast(item);
        // For example, with capacity 2, offering a, b and c leaves b and c; with capacity 0
        // nothing is kept.
        if (items.size() > capacity) {
            items.removeFirst();
        }
    }

    public synchronized BufferItem current() {
        return items.peekLast();
    }
}
