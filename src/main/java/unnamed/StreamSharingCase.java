/*
 * Use case that groups its child use cases in a hash set, which the video check searches
 * recursively.
 */
package unnamed;

import java.util.HashSet;

public class StreamSharingCase extends CameraUseCase {
    public final Children children = new Children();

    public StreamSharingCase(CaseConfig currentConfig) {
        super(currentConfig);
    }

    public static final class Children {
        public final HashSet<CameraUseCase> items = new HashSet<>();
    }
}
