/*
 * Immutable bundle of reference sizes used to sort stream sizes into categories by area, plus maps
 * of sizes keyed by image format.
 */
package unnamed;

import android.util.Size;

import java.util.LinkedHashMap;

public class SizeDefinition {
    /**
     * VGA bound: a size whose area is at most this size's area is VGA.
     */
    public final Size analysisSize;
    public final LinkedHashMap sizes720p;
    /**
     * PREVIEW bound; above it and up to recordSize's area is RECORD, and anything larger is
     * MAXIMUM.
     */
    public final Size previewSize;
    public final LinkedHashMap sizes1440p;
    public final Size recordSize;
    /**
     * Largest output size for each image format, keyed by format.
     */
    public final LinkedHashMap maximumSizes;
    public final LinkedHashMap ultraMaximumSizes;
    public final LinkedHashMap maximum4x3Sizes;
    public final LinkedHashMap maximum16x9Sizes;

    public SizeDefinition(Size analysisSize, LinkedHashMap sizes720p, Size previewSize, LinkedHashMap sizes1440p, Size recordSize,
            LinkedHashMap maximumSizes, LinkedHashMap ultraMaximumSizes, LinkedHashMap maximum4x3Sizes, LinkedHashMap maximum16x9Sizes) {
        this.analysisSize = analysisSize;
        this.sizes720p = sizes720p;
        this.previewSize = previewSize;
        this.sizes1440p = sizes1440p;
        this.recordSize = recordSize;
        this.maximumSizes = maximumSizes;
        this.ultraMaximumSizes = ultraMaximumSizes;
        this.maximum4x3Sizes = maximum4x3Sizes;
        this.maximum16x9Sizes = maximum16x9Sizes;
    }
}
