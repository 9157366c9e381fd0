/*
 * Immutable system bar style: colors, icon brightness and contrast enforcement for the status bar
 * and navigation bar, plus a kind byte. Every style field has a wrapper or object type, so any of
 * them can hold null.
 */
package unnamed;

public class SystemChromeStyle {
    public final Integer statusBarColor;
    public final IconBrightness statusBarIconBrightness;
    public final Boolean systemStatusBarContrastEnforced;
    public final Integer systemNavigationBarColor;
    public final IconBrightness systemNavigationBarIconBrightness;
    /**
     * The divider has only a color, with no brightness or contrast setting.
     */
    public final Integer systemNavigationBarDividerColor;
    public final Boolean systemNavigationBarContrastEnforced;
    public final byte kind;

    public SystemChromeStyle(Integer statusBarColor, IconBrightness statusBarIconBrightness, Boolean systemStatusBarContrastEnforced,
            Integer systemNavigationBarColor, IconBrightness systemNavigationBarIconBrightness, Integer systemNavigationBarDividerColor,
            Boolean systemNavigationBarContrastEnforced, byte kind) {
        this.statusBarColor = statusBarColor;
        this.statusBarIconBrightness = statusBarIconBrightness;
        this.systemStatusBarContrastEnforced = systemStatusBarContrastEnforced;
        this.systemNavigationBarColor = systemNavigationBarColor;
        this.systemNavigationBarIconBrightness = systemNavigationBarIconBrightness;
        this.systemNavigationBarDividerColor = systemNavigationBarDividerColor;
        this.systemNavigationBarContrastEnforced = systemNavigationBarContrastEnforced;
        this.kind = kind;
    }
}
