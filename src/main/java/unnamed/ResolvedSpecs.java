/*
 * Result of spec resolution: one spec per new use-case config, one per attached surface, and the
 * lowest frame-rate cap among their sizes.
 */
package unnamed;

import java.util.LinkedHashMap;

public class ResolvedSpecs {
    // By merged config.
    public final LinkedHashMap newUseCaseSpecs;
    // By AttachedSurfaceInfo.
    public final LinkedHashMap attachedSpecs;
    /**
     * Integer.MAX_VALUE when no chosen or attached size has a listed limit.
     */
    public final int maxSupportedFrameRate;

    public ResolvedSpecs(LinkedHashMap newUseCaseSpecs, LinkedHashMap attachedSpecs, int maxSupportedFrameRate) {
        this.newUseCaseSpecs = newUseCaseSpecs;
        this.attachedSpecs = attachedSpecs;
        this.maxSupportedFrameRate = maxSupportedFrameRate;
    }
}
