/*
 * Robolectric tests of the multi-role handler. The kind byte chosen at construction gives the
 * handler different roles, checked through handleResult and onError. Its stream spec resolution
 * runs against a combination source built fresh for each call. Shared fixtures give every format
 * the same four sizes and list frame-rate caps of 60 at 1920x1080 and 30 at 4032x3024. Under the
 * display qualifier, 1920x1080 counts as PREVIEW and 4032x3024 as MAXIMUM.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static unnamed.SizeCategory.MAXIMUM;
import static unnamed.SizeCategory.PREVIEW;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.RejectedExecutionException;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp")
public class CameraRolesTest {
    private static final Size MAX = new Size(4032, 3024);
    private static final Size FHD = new Size(1920, 1080);
    private static final Size HD = new Size(1280, 720);
    private static final List<Size> SIZES = List.of(MAX, FHD, HD, new Size(640, 480));
    /**
     * All three formats share one size list, so only table entries and categories make their
     * results differ.
     */
    private static final Map<Integer, List<Size>> OUTPUTS = Map.of(34, SIZES, 35, SIZES, 256, SIZES);
    private static final Range<Integer> FPS_30 = new Range<>(30, 30);
    private static final Range<Integer> FPS_60 = new Range<>(60, 60);

    /**
     * Shared by every resolve call; resolve replaces its combination source each time.
     */
    private final MultiRoleHandler resolver = new MultiRoleHandler(new CameraSpecSource(Map.of()));
    /**
     * One test changes it to an id that the source lacks.
     */
    private String cameraId = "0";

    private static SurfaceConfigEntry entry(int format, SizeCategory category) {
        return new SurfaceConfigEntry(format, category);
    }

    /**
     * Options come as key-value pairs: useCase(34, 1, KEY, value) maps KEY to value. The size
     * category stays null, so categories come from area.
     */
    private static CameraUseCase useCase(int format, int captureType, Object... options) {
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < options.length; i += 2) {
            map.put(options[i], options[i + 1]);
        }
        return new CameraUseCase(new CaseConfig(format, captureType, null, map));
    }

    // The feature-combo table allows a lone maximum preview or two JPEGs.
    private StreamSpecResult resolve(List<CameraUseCase> newUseCases, List<CameraUseCase> attached, boolean featureCombo) {
        SurfaceCombinationSource source = new SurfaceCombinationSource();
        // Regular table: a lone preview-sized 34, or a preview-sized 34 paired with a
        // preview-sized 35, or with a maximum 256.
        source.combinations.put("0", new SupportedCombinations(OUTPUTS, Map.of(FHD, 60, MAX, 30),
                List.of(List.of(entry(34, PREVIEW)), List.of(entry(34, PREVIEW), entry(35, PREVIEW)), List.of(entry(34, PREVIEW), entry(256, MAXIMUM))),
                List.of(List.of(entry(34, MAXIMUM)), List.of(entry(256, MAXIMUM), entry(256, MAXIMUM))),
                new SizeDefinitionHolder(RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class).getDisplay(0)),
                new HighSpeedResolver(() -> List.of(HD)), new DynamicRangeResolver(Set.of(DynamicRangeValue.SDR, DynamicRangeValue.HDR)), false));
        // A fresh source on each call keeps the active table from carrying over between calls.
        resolver.extra = source;
        // Sensor rectangle of 4032x3024, with an unspecified target frame rate.
        return resolver.getSuggestedStreamSpecifications(0, new CameraInfoSource(cameraId, new Rect(0, 0, 4032, 3024), OUTPUTS), new ArrayList<>(newUseCases),
                new ArrayList<>(attached), new CameraConfigOptions(Map.of()), StreamSpecification.FRAME_RATE_RANGE_UNSPECIFIED, featureCombo);
    }

    /**
     * Resolutions in input order, new use cases first and then attached ones, read from the specs
     * keyed by use case.
     */
    List<Size> sizes(List<CameraUseCase> newUseCases, List<CameraUseCase> attached, boolean featureCombo) {
        StreamSpecResult result = resolve(newUseCases, attached, featureCombo);
        return Stream.concat(newUseCases.stream(), attached.stream()).map(useCase -> ((StreamSpecification) result.specs.get(useCase)).resolution).toList();
    }

    /**
     * Checks only the message prefix; any RuntimeException subtype passes.
     */
    private static void assertFails(String message, ThrowingRunnable call) {
        assertTrue(assertThrows(RuntimeException.class, call).getMessage().startsWith(message));
    }

    @Test
    public void kind16HandsTheOutputToTheProcessorOrClosesIt() {
        // Direct executor: tasks run on the calling thread, so the outputs list is updated before
        // the asserts.
        SurfaceProcessorState processor = new SurfaceProcessorState(Runnable::run);
        MultiRoleHandler handler = new MultiRoleHandler(new OutputConfig(5), new ValueHolder(processor, null), (byte) 16);
        OutputSurface[] outputs = {new OutputSurface(), new OutputSurface(), new OutputSurface()};
        handler.handleResult(outputs[0]);
        // A null output throws NullPointerException.
        assertThrows(NullPointerException.class, () -> handler.handleResult(null));
        // With an executor that rejects every task, the output ends up closed rather than added.
        new MultiRoleHandler(null, new ValueHolder(new SurfaceProcessorState(task -> {
            throw new RejectedExecutionException();
        }), null), (byte) 16).handleResult(outputs[1]);
        // After release, a new output is closed rather than added.
        processor.released.set(true);
        handler.handleResult(outputs[2]);
        assertEquals(List.of(outputs[0]), processor.outputs);
        assertEquals(List.of(false, true, true), List.of(outputs[0].closed, outputs[1].closed, outputs[2].closed));
        // Log types 3 and 5 are Android's DEBUG and WARN: cancellation logs at debug, and another
        // error logs at warn with the target names of OutputConfig(5).
        new MultiRoleHandler(new OutputConfig(2), null, (byte) 16).onError(new CancellationException());
        handler.onError(new IllegalStateException());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SurfaceProcessorNode");
        assertEquals(List.of(3, 5), List.of(logs.get(0).type, logs.get(1).type));
        assertTrue(logs.get(1).msg.endsWith("Target: PREVIEW|IMAGE_CAPTURE"));
    }

    @Test
    public void kind17CompletesOrCancelsTheFuture() {
        CancelableFuture future = new CancelableFuture();
        MultiRoleHandler handler = new MultiRoleHandler(new FutureCompleter(future), future, (byte) 17);
        // The first result completes the future; a second one throws IllegalStateException.
        handler.handleResult(null);
        assertThrows(IllegalStateException.class, () -> handler.handleResult(null));
        CancelableFuture cancelled = new CancelableFuture();
        // RequestCancelledException cancels the future; another error leaves it done but not
        // cancelled.
        new MultiRoleHandler(null, cancelled, (byte) 17).onError(new RequestCancelledException());
        CancelableFuture failed = new CancelableFuture();
        new MultiRoleHandler(new FutureCompleter(failed), failed, (byte) 17).onError(new IllegalStateException());
        assertTrue(future.isDone() && cancelled.isCancelled() && failed.isDone() && !failed.isCancelled());
    }

    @Test
    public void defaultKindReportsTheSurfaceResult() {
        Surface surface = new Surface(new SurfaceTexture(0));
        List<SurfaceResult> results = new ArrayList<>();
        MultiRoleHandler handler = new MultiRoleHandler((SurfaceResultConsumer) results::add, surface, (byte) 0);
        handler.handleResult(null);
        handler.onError(new RequestCancelledException());
        // Success reports code 0; cancellation reports code 1 along with the surface.
        assertEquals(List.of(0, 1, surface), List.of(results.get(0).resultCode, results.get(1).resultCode, results.get(1).surface));
        surface.release();
        // Once the surface is released, onError with a plain RuntimeException throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> handler.onError(new RuntimeException()));
    }

    @Test
    public void kind13HoldsTheDeviceQuirks() {
        // With the lookup empty, target is null.
        assertNull(new MultiRoleHandler((byte) 13).target);
        List<Object> quirks = List.of(new PreviewGreenTintQuirk(), new ImageCaptureFailedForSpecificCombinationQuirk());
        QuirkLookup.INSTANCE.quirks.addAll(quirks);
        MultiRoleHandler handler = new MultiRoleHandler((byte) 13);
        // The quirks are read at construction, so clearing the shared lookup afterwards keeps this
        // handler's fields and leaves other tests unaffected.
        QuirkLookup.INSTANCE.quirks.clear();
        // target holds the image-capture quirk and extra the green-tint quirk.
        assertEquals(List.of(quirks.get(1), quirks.get(0)), List.of(handler.target, handler.extra));
        // Kind 3 instead starts with an empty HashSet as target.
        assertEquals(new HashSet<>(), new MultiRoleHandler((byte) 3).target);
    }

    @Test
    public void resolvesStreamSpecsForNewAndAttachedUseCases() {
        CameraUseCase preview = useCase(34, 1);
        // A lone preview at 1920x1080 is capped at 60 fps.
        assertEquals(60, resolve(List.of(preview), List.of(), false).maxFrameRate);
        // 4032x3024 is tried first but is MAXIMUM, which the preview entry rejects, so 1920x1080
        // is chosen.
        assertEquals(List.of(FHD), sizes(List.of(preview), List.of(), false));
        // Analysis has the higher priority, so its 30 fps wins over the preview's disjoint 60 fps.
        List<CameraUseCase> pair = List.of(useCase(34, 1, CaseConfig.TARGET_FRAME_RATE, FPS_60),
                useCase(35, 0, CaseConfig.SURFACE_PRIORITY, 1, CaseConfig.TARGET_FRAME_RATE, FPS_30));
        assertEquals(List.of(FHD, FHD), sizes(pair, List.of(), false));
        // The preview's spec carries the merged range, not its own 60-60.
        assertEquals(FPS_30, ((StreamSpecification) resolve(pair, List.of(), false).specs.get(pair.get(0))).expectedFrameRate);
        // An attached spec lets preview be passed as an attached surface.
        preview.attachedStreamSpec = new StreamSpecification(FHD, DynamicRangeValue.SDR, FPS_60, null);
        // The 256 use case takes 4032x3024 for the maximum 256 entry, next to the attached
        // 1920x1080 preview.
        assertEquals(List.of(MAX, FHD), sizes(List.of(useCase(256, 4)), List.of(preview), false));
        StreamSpecResult attachedOnly = resolve(List.of(), List.of(preview), false);
        // With no new use cases, the cap stays Integer.MAX_VALUE and the specs hold the attached
        // spec unchanged.
        assertEquals(Integer.MAX_VALUE, attachedOnly.maxFrameRate);
        assertEquals(Map.of(preview, preview.attachedStreamSpec), attachedOnly.specs);
        // High-speed sizes keep only those that the camera streams at high speed.
        assertEquals(List.of(HD, HD), sizes(List.of(useCase(34, 1, CaseConfig.SESSION_TYPE, 1), useCase(35, 2, CaseConfig.SESSION_TYPE, 1)), List.of(), false));
    }

    @Test
    public void streamSpecsFailWithTheirOwnMessages() {
        CameraUseCase preview = useCase(34, 1);
        // An attached use case without an attached spec fails.
        assertFails("Attached stream spec", () -> resolve(List.of(), List.of(preview), false));
        preview.attachedStreamSpec = new StreamSpecification(FHD, DynamicRangeValue.SDR, FPS_60, null);
        // A camera info source without a sensor rectangle fails with this message.
        assertFails("Required value was null.", () -> new MultiRoleHandler(new CameraSpecSource(Map.of()))
                .getSuggestedStreamSpecifications(0, new CameraInfoSource("0", null, OUTPUTS), null, new ArrayList<>(List.of(preview)), null, null, false));
        preview.attachedStreamSpec = new StreamSpecification(null, DynamicRangeValue.SDR, FPS_60, null);
        // An attached spec without a resolution fails.
        assertFails("Attached surface resolution", () -> resolve(List.of(), List.of(preview), false));
        // Mixed session types, or mixed strict-fps flags, across new use cases each fail.
        assertFails("All sessionTypes", () -> resolve(List.of(useCase(34, 1, CaseConfig.SESSION_TYPE, 1), useCase(35, 0)), List.of(), false));
        assertFails("All isStrictFpsRequired", () -> resolve(List.of(useCase(34, 1, CaseConfig.STRICT_FRAME_RATE, true), useCase(35, 0)), List.of(), false));
        // Preview stabilization fails with the feature-combo flag set while the source reports no
        // preview stabilization support.
        assertFails("Preview stabilization", () -> resolve(List.of(useCase(34, 1, CaseConfig.STABILIZATION, StabilizationMode.PREVIEW)), List.of(), true));
        // No regular-table combination holds two 256 surfaces, so every choice is exhausted.
        assertThrows(IllegalArgumentException.class, () -> resolve(List.of(useCase(256, 4), useCase(256, 4)), List.of(), false));
        cameraId = "9";
        // Camera id 9 is absent from the source.
        assertFails("No such camera id", () -> resolve(List.of(useCase(34, 1)), List.of(), false));
    }

    @Test
    public void featureComboTableFollowsTheCheckingMethod() {
        CameraUseCase hdrAt60 = useCase(34, 1, CaseConfig.DYNAMIC_RANGE, DynamicRangeValue.HDR, CaseConfig.TARGET_FRAME_RATE, FPS_60);
        // Without the flag, 1920x1080 fits the preview entry.
        assertEquals(List.of(FHD), sizes(List.of(hdrAt60), List.of(), false));
        // With the flag, HDR at 60 fps takes 4032x3024.
        assertEquals(List.of(MAX), sizes(List.of(hdrAt60), List.of(), true));
        // The same request without HDR gets 1920x1080 even with the flag set.
        assertEquals(List.of(FHD), sizes(List.of(useCase(34, 1, CaseConfig.TARGET_FRAME_RATE, FPS_60)), List.of(), true));
        // Two 256 use cases both get 4032x3024, one for each maximum 256 entry.
        assertEquals(List.of(MAX, MAX), sizes(List.of(useCase(256, 4, CaseConfig.TARGET_FRAME_RATE, FPS_60), useCase(256, 4)), List.of(), true));
        // [15,60] and [30,120] overlap in [30,60].
        assertEquals(new Range<>(30, 60), SupportedCombinations.mergeFrameRate(new Range<>(15, 60), new Range<>(30, 120), true));
        // The disjoint 30-30 and 60-60 ranges fail when strict.
        assertThrows(IllegalArgumentException.class, () -> SupportedCombinations.mergeFrameRate(FPS_30, FPS_60, true));
    }
}
