/*
 * Immutable bundle of feature settings for one camera setup: mode, required bit depth, video,
 * stabilization, JPEG/R, high-speed, feature-combo and frame-rate values. copy rebuilds it with
 * only featureComboQuery and targetFrameRate open to change, each guarded by a bit of the mask.
 */
package unnamed;

import android.util.Range;

public class FeatureSettings {
    public final int cameraMode;
    public final int requiredMaxBitDepth;
    public final boolean hasVideoCapture;
    public final StabilizationMode stabilizationMode;
    public final boolean hasJpegR;
    public final boolean highSpeedOn;
    public final boolean featureComboInvocation;
    // Whether the feature-combo table is asked.
    public final boolean featureComboQuery;
    public final Range targetFrameRate;
    public final boolean strictFrameRate;

    public FeatureSettings(int cameraMode, int requiredMaxBitDepth, boolean hasVideoCapture, StabilizationMode stabilizationMode, boolean hasJpegR,
            boolean highSpeedOn, boolean featureComboInvocation, boolean featureComboQuery, Range targetFrameRate, boolean strictFrameRate) {
        this.cameraMode = cameraMode;
        this.requiredMaxBitDepth = requiredMaxBitDepth;
        this.hasVideoCapture = hasVideoCapture;
        this.stabilizationMode = stabilizationMode;
        this.hasJpegR = hasJpegR;
        this.highSpeedOn = highSpeedOn;
        this.featureComboInvocation = featureComboInvocation;
        this.featureComboQuery = featureComboQuery;
        this.targetFrameRate = targetFrameRate;
        this.strictFrameRate = strictFrameRate;
    }

    // Bit 7 of mask set keeps the 8th value instead of the given one, bit 8 the 9th.
    public static FeatureSettings copy(FeatureSettings settings, boolean featureComboQuery, Range targetFrameRate, int mask) {
        // For example, mask 128 keeps the old featureComboQuery and takes the new frame rate, 384
        // keeps both old values, and 0 takes both new ones; all other bits have no effect.
        return new FeatureSettings(settings.cameraMode, settings.requiredMaxBitDepth, settings.hasVideoCapture, settings.stabilizationMode,
                settings.hasJpegR, settings.highSpeedOn, settings.featureComboInvocation,
                (mask & 128) != 0 ? settings.featureComboQuery : featureComboQuery, (mask & 256) != 0 ? settings.targetFrameRate : targetFrameRate,
                settings.strictFrameRate);
    }
}
