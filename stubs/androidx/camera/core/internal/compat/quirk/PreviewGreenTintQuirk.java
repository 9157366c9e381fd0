// Stand-in for CameraX's PreviewGreenTintQuirk: an empty quirk marker.
package androidx.camera.core.internal.compat.quirk;

public class PreviewGreenTintQuirk {
}
