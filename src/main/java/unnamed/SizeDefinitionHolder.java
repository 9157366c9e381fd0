/*
 * Computes the preview size from the display's real size once and caches it. The lock makes
 * concurrent first calls compute it only once.
 */
package unnamed;

import android.graphics.Point;
import android.util.Size;
import android.view.Display;

// Holds the preview size: the display's size, landscape, capped at 1920x1080.
public class SizeDefinitionHolder {
    public final Object lock = new Object();
    /**
     * Null until the first getPreviewSize; guarded by lock.
     */
    public Object cached;
    private final Display display;

    public SizeDefinitionHolder(Display display) {
        this.display = display;
    }

    public Size compute() {
        Point point = new Point();
        display.getRealSize(point);
        int width = Math.max(point.x, point.y);
        // Ordering the sides makes portrait and landscape give the same size: 1080x2400 becomes
        // 2400x1080.
        int height = Math.min(point.x, point.y);
        // Compares areas, not sides: 2400x1080 (2,592,000 pixels) exceeds 1920x1080 (2,073,600)
        // and becomes 1920x1080, while 1280x720 stays as it is.
        return (long) width * height > 1920 * 1080 ? new Size(1920, 1080) : new Size(width, height);
    }

    public Size getPreviewSize() {
        synchronized (lock) {
            if (cached == null) {
                cached = compute();
            }
            return (Size) cached;
        }
    }
}
