/*
 * Resolves one stabilization mode across use cases, and checks whether a use case, or any child of
 * a shared stream, captures video.
 */
package unnamed;

import java.util.List;

public final class Stabilization {
    // PREVIEW if any merged config asks for it, else ON if any does, else OFF.
    public static StabilizationMode resolve(List useCases, SpecMapper mapper) {
        StabilizationMode mode = StabilizationMode.OFF;
        for (Object useCase : useCases) {
            // An unset option reads as OFF.
            Object requested = mapper.apply(useCase).retrieveOption(CaseConfig.STABILIZATION, StabilizationMode.OFF);
            // Returns early, since no later use case can outrank PREVIEW.
            if (requested == StabilizationMode.PREVIEW) {
                return StabilizationMode.PREVIEW;
            }
            if (requested == StabilizationMode.ON) {
                mode = StabilizationMode.ON;
            }
        }
        return mode;
    }

    public static boolean hasVideo(CameraUseCase useCase) {
        if (useCase instanceof StreamSharingCase) {
            // Recursion reaches nested sharing cases at any depth; if no child matches, the
            // sharing case's own capture type still decides.
            for (CameraUseCase child : ((StreamSharingCase) useCase).children.items) {
                if (hasVideo(child)) {
                    return true;
                }
            }
        }
        return useCase.currentConfig.getCaptureType() == TargetFormat.VIDEO_CAPTURE;
    }
}
