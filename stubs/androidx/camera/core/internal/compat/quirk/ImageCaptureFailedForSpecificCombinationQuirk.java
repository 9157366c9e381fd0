// Stand-in for CameraX's ImageCaptureFailedForSpecificCombinationQuirk: an empty quirk marker.
package androidx.camera.core.internal.compat.quirk;

public class ImageCaptureFailedForSpecificCombinationQuirk {
}
