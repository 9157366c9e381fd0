/*
 * One use case configuration: an input format, a capture type, a size category and an option map
 * keyed by the string constants below. Readers ask for options through retrieveOption with a
 * default; for example, DynamicRangeResolver falls back to SDR.
 */
package unnamed;

import android.util.Size;

import java.util.Map;

public class CaseConfig implements ReadableConfig {
    public static final String SESSION_TYPE = "sessionType";
    public static final String TARGET_FRAME_RATE = "targetFrameRate";
    public static final String STRICT_FRAME_RATE = "strictFrameRate";
    public static final String SURFACE_PRIORITY = "surfacePriority";
    public static final String DYNAMIC_RANGE = "dynamicRange";
    public static final String STABILIZATION = "stabilization";

    private final int inputFormat;
    private final Integer captureType;
    private final SizeCategory sizeCategory;
    public final Map<Object, Object> options;

    public CaseConfig(int inputFormat, Integer captureType, SizeCategory sizeCategory, Map<Object, Object> options) {
        this.inputFormat = inputFormat;
        this.captureType = captureType;
        this.sizeCategory = sizeCategory;
        this.options = options;
    }

    @Override
    public Object retrieveOption(Object key, Object defaultValue) {
        // containsKey keeps an explicit null value distinct from a missing key.
        return options.containsKey(key) ? options.get(key) : defaultValue;
    }

    public int getInputFormat() {
        return inputFormat;
    }

    public Integer getCaptureType() {
        return captureType;
    }

    public SizeCategory getSizeCategory() {
        return sizeCategory;
    }

    public int valueForSize(Size size) {
        // Pixel count; for example, 1920x1080 gives 2073600. The int product overflows for sizes
        // above about 46340x46340.
        return size.getWidth() * size.getHeight();
    }
}
