/*
 * Single-value mode passed when looking up default use case configs.
 */
package unnamed;

public enum ProcessorMode {
    DEFAULT
}
