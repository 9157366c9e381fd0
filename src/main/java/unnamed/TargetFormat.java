/*
 * Turns a bit set of targets into their names joined by "|".
 */
package unnamed;

import java.util.StringJoiner;

public final class TargetFormat {
    public static final int VIDEO_CAPTURE = 2;
    private static final String[] NAMES = {"PREVIEW", "VIDEO_CAPTURE", "IMAGE_CAPTURE"};

    /**
     * Bit i selects NAMES[i]: 5 (bits 0 and 2) gives PREVIEW|IMAGE_CAPTURE; 0 gives an empty
     * string; bits above 2 are ignored.
     */
    public static String describe(int targets) {
        StringJoiner names = new StringJoiner("|");
        for (int i = 0; i < NAMES.length; i++) {
            if ((targets & (1 << i)) != 0) {
                names.add(NAMES[i]);
            }
        }
        return names.toString();
    }
}
