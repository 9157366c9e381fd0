/*
 * Told to remove a configuration generation, given its identifier.
 */
package unnamed;

public interface GenerationListener {
    void removeConfigGeneration(Object id);
}
