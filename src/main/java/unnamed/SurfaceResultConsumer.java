/*
 * Callback that receives one surface result.
 */
package unnamed;

public interface SurfaceResultConsumer {
    void accept(SurfaceResult result);
}
