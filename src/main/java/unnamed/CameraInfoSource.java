/*
 * Describes one camera: its id, its sensor rectangle and its output sizes for each image format.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CameraInfoSource {
    private final String cameraId;
    private final Rect sensorRect;
    // Output sizes by image format.
    public final Map<Integer, List<Size>> outputSizes;

    public CameraInfoSource(String cameraId, Rect sensorRect, Map<Integer, List<Size>> outputSizes) {
        this.cameraId = cameraId;
        this.sensorRect = sensorRect;
        this.outputSizes = outputSizes;
    }

    public String getCameraId() {
        return cameraId;
    }

    public Rect getSensorRect() {
        // Returns a copy, so callers cannot change the stored rectangle; a null rectangle throws
        // NullPointerException instead.
        return new Rect(Objects.requireNonNull(sensorRect));
    }
}
