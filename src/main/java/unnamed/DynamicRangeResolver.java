/*
 * Picks each configuration's dynamic range and checks that the camera supports it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class DynamicRangeResolver {
    private final Set<DynamicRangeValue> supported;

    public DynamicRangeResolver(Set<DynamicRangeValue> supported) {
        this.supported = supported;
    }

    public LinkedHashMap resolve(List attached, List configs, List order) {
        LinkedHashMap ranges = new LinkedHashMap<>();
        // order holds indexes into configs and is visited in sequence, and the LinkedHashMap keeps
        // that order; for example, order [1, 0] puts configs[1] first.
        for (Object index : order) {
            CaseConfig config = (CaseConfig) configs.get(((Number) index).intValue());
            // A config without a dynamicRange option counts as SDR.
            DynamicRangeValue range = (DynamicRangeValue) config.retrieveOption(CaseConfig.DYNAMIC_RANGE, DynamicRangeValue.SDR);
            // Membership compares by identity, because DynamicRangeValue does not override equals,
            // so supported must hold the same instances, such as SDR and HDR.
            Checks.checkArgument("The camera does not support the dynamic range of " + range.bitDepth + " bits", supported.contains(range));
            ranges.put(config, range);
        }
        return ranges;
    }
}
