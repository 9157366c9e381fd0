/*
 * Holds one int of target bits for an output.
 */
package unnamed;

public class OutputConfig {
    // TargetFormat bits.
    public final int targets;

    public OutputConfig(int targets) {
        this.targets = targets;
    }
}
