/*
 * An encoding number and a bit depth; SDR (8 bits) and HDR (10 bits) are shared instances,
 * compared by identity.
 */
package unnamed;

public class DynamicRangeValue {
    public static final DynamicRangeValue SDR = new DynamicRangeValue(1, 8);
    public static final DynamicRangeValue HDR = new DynamicRangeValue(2, 10);

    public final int encoding;
    public final int bitDepth;

    public DynamicRangeValue(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
