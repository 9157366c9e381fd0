/*
 * Final result: the frame-rate cap and a stream spec for each new and attached use case.
 */
package unnamed;

import java.util.LinkedHashMap;

public class StreamSpecResult {
    public final int maxFrameRate;
    // By use case.
    public final LinkedHashMap specs;

    public StreamSpecResult(int maxFrameRate, LinkedHashMap specs) {
        this.maxFrameRate = maxFrameRate;
        this.specs = specs;
    }
}
