/*
 * Immutable stream settings for one surface: resolution, dynamic range, expected frame-rate range
 * and implementation options.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

public class StreamSpecification {
    /**
     * The 0-0 range marks a frame rate that was not requested; code compares against it with
     * equals.
     */
    public static final Range<Integer> FRAME_RATE_RANGE_UNSPECIFIED = new Range<>(0, 0);

    public final Size resolution;
    public final DynamicRangeValue dynamicRange;
    public final Range expectedFrameRate;
    public final ImplOptions implementationOptions;

    public StreamSpecification(Size resolution, DynamicRangeValue dynamicRange, Range expectedFrameRate, ImplOptions implementationOptions) {
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.expectedFrameRate = expectedFrameRate;
        this.implementationOptions = implementationOptions;
    }
}
