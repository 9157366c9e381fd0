/*
 * Immutable holder for a single generation number.
 */
package unnamed;

public class ConfigGeneration {
    public final int generationNumber;

    public ConfigGeneration(int generationNumber) {
        this.generationNumber = generationNumber;
    }
}
