/*
 * Maps encoded brightness names to enum values.
 */
package unnamed;

public enum IconBrightness {
    LIGHT("Brightness.light"),
    DARK("Brightness.dark");

    private final String encodedName;

    IconBrightness(String encodedName) {
        this.encodedName = encodedName;
    }

    /**
     * Searches the values in order; an unknown name, including null, throws NoSuchFieldException.
     */
    public static IconBrightness fromValue(String encodedName) throws NoSuchFieldException {
        for (IconBrightness value : values()) {
            if (value.encodedName.equals(encodedName)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such IconBrightness: " + encodedName);
    }
}
