/*
 * Builds a pair of configs for each use case. The extended config copies format, capture type and
 * size category, and carries only a target frame-rate option; the default config comes from the
 * source, chosen by mode and capture type.
 */
package unnamed;

import android.util.Range;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UseCaseSizes {
    // The extended config holds the target frame rate, where one is specified.
    public static HashMap computeSpecs(List useCases, ProcessorMode mode, CameraSpecSource source, Range targetFrameRate) {
        HashMap pairs = new HashMap<>();
        for (Object item : useCases) {
            CaseConfig config = ((CameraUseCase) item).currentConfig;
            Map<Object, Object> extended = new HashMap<>();
            // Both null and the unspecified 0-0 range leave the extended options empty.
            if (targetFrameRate != null && !StreamSpecification.FRAME_RATE_RANGE_UNSPECIFIED.equals(targetFrameRate)) {
                extended.put(CaseConfig.TARGET_FRAME_RATE, targetFrameRate);
            }
            // Keyed by use case object, so a use case listed twice keeps only its last pair.
            pairs.put(item, new ConfigPair(new CaseConfig(config.getInputFormat(), config.getCaptureType(), config.getSizeCategory(), extended),
                    source.getDefaultConfig(mode, config.getCaptureType())));
        }
        return pairs;
    }
}
