/*
 * Marks an output surface closed through a volatile flag, so other threads see the change.
 */
package unnamed;

public class OutputSurface {
    public volatile boolean closed;

    public void close() {
        closed = true;
    }
}
