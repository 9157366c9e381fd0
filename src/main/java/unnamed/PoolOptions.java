/*
 * Empty options type with no fields or behavior of its own.
 */
package unnamed;

public class PoolOptions {
}
