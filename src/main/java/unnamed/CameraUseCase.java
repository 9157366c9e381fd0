/*
 * A camera use case that holds its own configuration and, once attached, the stream specification
 * it was given. mergeConfigs layers option maps into a new CaseConfig and keeps this use case's
 * input format, capture type and size category.
 */
package unnamed;

import android.util.Size;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CameraUseCase {
    public final CaseConfig currentConfig;
    public StreamSpecification attachedStreamSpec;

    public CameraUseCase(CaseConfig currentConfig) {
        this.currentConfig = currentConfig;
    }

    public Size getAttachedSurfaceResolution() {
        // Null until attachedStreamSpec is set.
        return attachedStreamSpec == null ? null : attachedStreamSpec.resolution;
    }

    // Options of the defaults, then of the extended config, then the use case's own win.
    public CaseConfig mergeConfigs(CameraInfoSource cameraInfo, CaseConfig extended, CaseConfig defaults) {
        Map<Object, Object> options = new HashMap<>();
        for (CaseConfig config : Arrays.asList(defaults, extended, currentConfig)) {
            if (config != null) {
                // Later putAll calls overwrite earlier keys: if defaults and currentConfig both
                // set dynamicRange, currentConfig's value is kept. Null configs are skipped.
                options.putAll(config.options);
            }
        }
        return new CaseConfig(currentConfig.getInputFormat(), currentConfig.getCaptureType(), currentConfig.getSizeCategory(), options);
    }
}
