package unnamed;

import java.util.Map;

// The camera's default use case configs, by processor mode and capture type.
public class CameraSpecSource {
    private final Map<ProcessorMode, Map<Integer, CaseConfig>> defaults;

    public CameraSpecSource(Map<ProcessorMode, Map<Integer, CaseConfig>> defaults) {
        this.defaults = defaults;
    }

    public CaseConfig getDefaultConfig(ProcessorMode mode, Integer captureType) {
        Map<Integer, CaseConfig> byType = defaults.get(mode);
        // Returns null when either the mode or the capture type has no entry.
        return byType == null ? null : byType.get(captureType);
    }
}
