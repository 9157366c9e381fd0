/*
 * Holds a single kind byte and nothing else.
 */
package unnamed;

public class EncodingOption {
    public final byte kind;

    public EncodingOption(byte kind) {
        this.kind = kind;
    }
}
