/*
 * Pairs an image format with a size category, the unit that surfaces and table entries are
 * compared by.
 */
package unnamed;

public class SurfaceConfigEntry {
    public final int format;
    public final SizeCategory category;

    public SurfaceConfigEntry(int format, SizeCategory category) {
        this.format = format;
        this.category = category;
    }
}
