/*
 * Merges a use case's configs: looks up its pair of extended and default configs, then asks the
 * use case to merge them with the camera info.
 */
package unnamed;

import java.util.Map;
import java.util.function.Function;

public class SpecMapper implements Function<Object, CaseConfig> {
    public final Map configPairs;
    public final CameraInfoSource cameraInfo;
    public final byte kind;

    public SpecMapper(Map configPairs, CameraInfoSource cameraInfo, byte kind) {
        this.configPairs = configPairs;
        this.cameraInfo = cameraInfo;
        this.kind = kind;
    }

    @Override
    public CaseConfig apply(Object useCase) {
        // A use case missing from configPairs gives a null pair and a NullPointerException on the
        // next line.
        ConfigPair pair = (ConfigPair) configPairs.get(useCase);
        return ((CameraUseCase) useCase).mergeConfigs(cameraInfo, pair.extendedConfig, pair.defaultConfig);
    }
}
