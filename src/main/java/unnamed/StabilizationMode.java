/*
 * Stabilization levels; resolution ranks PREVIEW above ON and ON above OFF.
 */
package unnamed;

public enum StabilizationMode {
    OFF,
    ON,
    PREVIEW
}
