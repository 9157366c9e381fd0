/*
 * Overlay constants with their encoded channel names; fromValue maps a name back to its constant.
 */
package unnamed;

public enum SystemOverlay {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    private final String encodedName;

    SystemOverlay(String encodedName) {
        this.encodedName = encodedName;
    }

    /**
     * Exact, case-sensitive linear match; an unknown or null name throws NoSuchFieldException.
     */
    public static SystemOverlay fromValue(String encodedName) throws NoSuchFieldException {
        for (SystemOverlay value : values()) {
            if (value.encodedName.equals(encodedName)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such SystemOverlay: " + encodedName);
    }
}
