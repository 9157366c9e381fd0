/*
 * Immutable pair of an extended CaseConfig and a default CaseConfig, in that order.
 */
package unnamed;

public class ConfigPair {
    public final CaseConfig extendedConfig;
    public final CaseConfig defaultConfig;

    public ConfigPair(CaseConfig extendedConfig, CaseConfig defaultConfig) {
        this.extendedConfig = extendedConfig;
        this.defaultConfig = defaultConfig;
    }
}
