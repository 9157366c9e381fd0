/*
 * Holds a single kind byte fixed at construction.
 */
package unnamed;

public class StateFlag {
    public final byte kind;

    public StateFlag(byte kind) {
        this.kind = kind;
    }
}
