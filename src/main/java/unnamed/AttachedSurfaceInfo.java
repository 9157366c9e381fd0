/*
 * Immutable record of one surface already attached to a camera session: its configuration entry,
 * image format, size, dynamic range, capture types, implementation options, session type and
 * frame-rate target. The constructor sets every field once, and each is exposed as public final.
 * The list, range and options objects are stored as passed, so their contents stay shared with the
 * caller.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

import java.util.List;

public class AttachedSurfaceInfo {
    public final SurfaceConfigEntry surfaceConfig;
    public final int imageFormat;
    public final Size size;
    public final DynamicRangeValue dynamicRange;
    public final List captureTypes;
    public final ImplOptions implementationOptions;
    public final int sessionType;
    public final Range targetFrameRate;
    public final boolean strictFrameRate;
    public final int sizeValue;

    public AttachedSurfaceInfo(SurfaceConfigEntry surfaceConfig, int imageFormat, Size size, DynamicRangeValue dynamicRange, List captureTypes,
            ImplOptions implementationOptions, int sessionType, Range targetFrameRate, boolean strictFrameRate, int sizeValue) {
        this.surfaceConfig = surfaceConfig;
        this.imageFormat = imageFormat;
        this.size = size;
        this.dynamicRange = dynamicRange;
        this.captureTypes = captureTypes;
        this.implementationOptions = implementationOptions;
        this.sessionType = sessionType;
        this.targetFrameRate = targetFrameRate;
        this.strictFrameRate = strictFrameRate;
        this.sizeValue = sizeValue;
    }
}
