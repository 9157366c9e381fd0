/*
 * Helpers for high-speed capture: a default frame-rate range of 120 to 120, a lazily loaded list
 * of supported sizes, and the intersection of several size lists.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class HighSpeedResolver {
    public static final Range<Integer> DEFAULT_FPS_RANGE = new Range<>(120, 120);

    public final LazySizes supportedSizes;

    // Asked for the camera's high-speed video sizes once, when first needed.
    public HighSpeedResolver(Supplier<List<Size>> highSpeedSizes) {
        this.supportedSizes = new LazySizes(highSpeedSizes);
    }

    public static List<Size> commonSizes(List<List<Size>> sizeLists) {
        List<Size> common = new ArrayList<>();
        if (!sizeLists.isEmpty()) {
            // Starts from a copy of the first list, then keeps only the sizes found in every list;
            // for example, [a,b,c] and [b,c,d] give [b,c] in the first list's order. An empty
            // input gives an empty list.
            common.addAll(sizeLists.get(0));
            for (List<Size> sizes : sizeLists) {
                common.retainAll(sizes);
            }
        }
        return common;
    }

    public static final class LazySizes {
        private final Supplier<List<Size>> source;
        private List<Size> value;

        LazySizes(Supplier<List<Size>> source) {
            this.source = source;
        }

        public synchronized List<Size> getValue() {
            // The supplier runs under the lock at most once while it returns non-null; a null
            // result makes the next call ask it again.
            if (value == null) {
                value = source.get();
            }
            return value;
        }
    }
}
