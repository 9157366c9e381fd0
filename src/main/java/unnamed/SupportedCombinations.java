/*
 * Matches a set of surfaces against tables of supported stream combinations and picks a size for
 * each new config. Each size maps to a category by comparing its area with a size definition,
 * built lazily from the output sizes and the display's preview size. resolveSpecs walks every
 * choice of sizes like an odometer, turns each choice plus the attached surfaces into entries, and
 * returns specs for the first choice that some combination in the active table can serve.
 * applySettings switches the active table, so it must run before resolveSpecs for the
 * feature-combo table to take effect.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// A combination serves surfaces that each take a distinct entry of their format and a category not below theirs.
public class SupportedCombinations {
    /**
     * Sizes the camera outputs, keyed by image format.
     */
    private final Map<Integer, List<Size>> outputSizes;
    // The highest frame rate that the camera streams at each size; a size not listed has no limit.
    private final Map<Size, Integer> maxFrameRates;
    private final List<List<SurfaceConfigEntry>> regularTable;
    private final List<List<SurfaceConfigEntry>> featureComboTable;
    /**
     * The table that resolveSpecs searches; it starts as regularTable and changes only in
     * applySettings.
     */
    private List<List<SurfaceConfigEntry>> table;
    public final SizeDefinitionHolder sizeDefinitionHolder;
    /**
     * Null until getSizeDefinition builds it; refreshSizeDefinition replaces it.
     */
    public SizeDefinition sizeDefinition;
    public final HighSpeedResolver highSpeedResolver;
    public final DynamicRangeResolver dynamicRangeResolver;
    public final boolean previewStabilizationSupported;

    public SupportedCombinations(Map<Integer, List<Size>> outputSizes, Map<Size, Integer> maxFrameRates, List<List<SurfaceConfigEntry>> regularTable,
            List<List<SurfaceConfigEntry>> featureComboTable, SizeDefinitionHolder sizeDefinitionHolder, HighSpeedResolver highSpeedResolver,
            DynamicRangeResolver dynamicRangeResolver, boolean previewStabilizationSupported) {
        this.outputSizes = outputSizes;
        this.maxFrameRates = maxFrameRates;
        this.regularTable = regularTable;
        this.featureComboTable = featureComboTable;
        this.table = regularTable;
        this.sizeDefinitionHolder = sizeDefinitionHolder;
        this.highSpeedResolver = highSpeedResolver;
        this.dynamicRangeResolver = dynamicRangeResolver;
        this.previewStabilizationSupported = previewStabilizationSupported;
    }

    // The hint, where not null, stands instead of the category that the size gives.
    public SurfaceConfigEntry toSurfaceConfig(int cameraMode, int format, Size size, SizeCategory hint) {
        if (hint != null) {
            return new SurfaceConfigEntry(format, hint);
        }
        SizeDefinition definition = getSizeDefinition();
        long area = area(size);
        // Bounds are inclusive and checked smallest first. With a 1920x1080 preview bound, 640x480
        // (307,200 pixels) is VGA, 1280x720 (921,600) and 1920x1080 are PREVIEW, and 4032x3024,
        // above every bound, is MAXIMUM.
        SizeCategory category = area <= area(definition.analysisSize) ? SizeCategory.VGA
                : area <= area(definition.previewSize) ? SizeCategory.PREVIEW
                : area <= area(definition.recordSize) ? SizeCategory.RECORD : SizeCategory.MAXIMUM;
        return new SurfaceConfigEntry(format, category);
    }

    public SizeDefinition getSizeDefinition() {
        // Lazy: the first call builds the definition and later calls reuse it.
        if (sizeDefinition == null) {
            refreshSizeDefinition();
        }
        return sizeDefinition;
    }

    // The record size is the largest output size up to 1920x1080; the categories use no 720p, 1440p,
    // ultra-maximum or aspect-ratio sizes, which stay empty.
    public void refreshSizeDefinition() {
        LinkedHashMap maximumSizes = new LinkedHashMap<>();
        List<Size> allSizes = new ArrayList<>();
        for (Map.Entry<Integer, List<Size>> entry : outputSizes.entrySet()) {
            allSizes.addAll(entry.getValue());
            // The largest size per format, with no area cap; a format with an empty list maps to
            // null.
            maximumSizes.put(entry.getKey(), largest(entry.getValue(), Long.MAX_VALUE));
        }
        // The largest size across all formats whose area is at most 2,073,600: from 4032x3024,
        // 1920x1080 and 1280x720 it picks 1920x1080.
        Size recordSize = largest(allSizes, 1920 * 1080);
        // 640x480 is the fixed VGA bound and also the record size when no output size fits under
        // 1920x1080.
        sizeDefinition = new SizeDefinition(new Size(640, 480), new LinkedHashMap<>(), sizeDefinitionHolder.getPreviewSize(), new LinkedHashMap<>(),
                recordSize != null ? recordSize : new Size(640, 480), maximumSizes, new LinkedHashMap<>(), new LinkedHashMap<>(), new LinkedHashMap<>());
    }

    public void applySettings(FeatureSettings settings) {
        // Only the featureComboQuery flag chooses the table, and the choice holds for later
        // resolveSpecs calls until it changes again.
        table = settings.featureComboQuery ? featureComboTable : regularTable;
    }

    // Tries the sizes of the configs in `order`, the first varying slowest, until a choice fits the table.
    public ResolvedSpecs resolveSpecs(FeatureSettings settings, List attached, Map sizesByConfig, List configs, List order, Map dynamicRanges) {
        // Attached surfaces are fixed and lead every entries list; only the sizes of the new
        // configs vary.
        List<SurfaceConfigEntry> attachedEntries = new ArrayList<>();
        for (Object info : attached) {
            attachedEntries.add(((AttachedSurfaceInfo) info).surfaceConfig);
        }
        List<CaseConfig> ordered = new ArrayList<>();
        List<List<Size>> candidates = new ArrayList<>();
        // order holds indices into configs; it decides the order of the entries and which config's
        // size varies slowest.
        for (Object index : order) {
            CaseConfig config = (CaseConfig) configs.get(((Number) index).intValue());
            ordered.add(config);
            // Candidate lists are tried from index 0 onward; a config missing from the map gives
            // null, and the check then throws NullPointerException.
            candidates.add((List<Size>) sizesByConfig.get(config));
            // Fails up front on an empty size list, which the odometer below would otherwise index
            // into.
            Checks.checkArgument("No output size for image format " + config.getInputFormat(), !candidates.get(candidates.size() - 1).isEmpty());
        }
        // All zeros: the first candidate of every config.
        int[] choice = new int[ordered.size()];
        int position;
        do {
            List<SurfaceConfigEntry> entries = new ArrayList<>(attachedEntries);
            for (int i = 0; i < choice.length; i++) {
                CaseConfig config = ordered.get(i);
                // A config's own size category, where set, replaces the one derived from area.
                entries.add(toSurfaceConfig(settings.cameraMode, config.getInputFormat(), candidates.get(i).get(choice[i]), config.getSizeCategory()));
            }
            // Tables are tried in their order; assign backtracks, so the order of surfaces in
            // entries cannot hide a fit.
            for (List<SurfaceConfigEntry> combination : table) {
                // Fresh used flags for each combination, because assign leaves them set when it
                // succeeds.
                if (assign(entries, 0, combination, new boolean[combination.size()])) {
                    return specsFor(settings, attached, ordered, candidates, choice, dynamicRanges);
                }
            }
            // Advances like an odometer: the last position counts up and carries left when it
            // wraps. With two configs of 2 candidates each, the choices run [0,0], [0,1], [1,0],
            // [1,1]; then position reaches -1 and the loop ends.
            position = choice.length - 1;
            while (position >= 0 && ++choice[position] == candidates.get(position).size()) {
                choice[position--] = 0;
            }
        } while (position >= 0);
        // Reached when every choice fails, including the single empty choice when configs is
        // empty.
        throw new IllegalArgumentException("No supported surface combination is found");
    }

    // Unspecified on one side gives the other side; overlapping ranges give their intersection.
    public static Range mergeFrameRate(Range next, Range current, boolean strict) {
        if (current.equals(StreamSpecification.FRAME_RATE_RANGE_UNSPECIFIED)) {
            return next;
        }
        if (next.equals(StreamSpecification.FRAME_RATE_RANGE_UNSPECIFIED)) {
            return current;
        }
        try {
            // intersect throws IllegalArgumentException only for disjoint ranges: [15,60] with
            // [30,120] gives [30,60].
            return current.intersect(next);
        } catch (IllegalArgumentException e) {
            // Disjoint strict ranges fail this check; otherwise current is kept and next is
            // dropped, so current [30,30] with next [60,60] gives [30,30].
            Checks.checkArgument("The strict target frame rates " + current + " and " + next + " do not overlap", !strict);
            return current;
        }
    }

    private ResolvedSpecs specsFor(FeatureSettings settings, List attached, List<CaseConfig> ordered, List<List<Size>> candidates, int[] choice,
            Map dynamicRanges) {
        // Every new spec gets the same frame range from the settings, or the unspecified 0-0 range
        // when none is set.
        Range frameRate = settings.targetFrameRate != null ? settings.targetFrameRate : StreamSpecification.FRAME_RATE_RANGE_UNSPECIFIED;
        // Starts unbounded; each chosen or attached size with a listed limit lowers it, so
        // 1920x1080 at 60 with 4032x3024 at 30 gives 30.
        int maxFrameRate = Integer.MAX_VALUE;
        LinkedHashMap newSpecs = new LinkedHashMap<>();
        for (int i = 0; i < choice.length; i++) {
            Size size = candidates.get(i).get(choice[i]);
            maxFrameRate = Math.min(maxFrameRate, maxFrameRates.getOrDefault(size, Integer.MAX_VALUE));
            // A config absent from the dynamic range map gets a null range.
            newSpecs.put(ordered.get(i), new StreamSpecification(size, (DynamicRangeValue) dynamicRanges.get(ordered.get(i)), frameRate, null));
        }
        LinkedHashMap attachedSpecs = new LinkedHashMap<>();
        for (Object item : attached) {
            AttachedSurfaceInfo info = (AttachedSurfaceInfo) item;
            maxFrameRate = Math.min(maxFrameRate, maxFrameRates.getOrDefault(info.size, Integer.MAX_VALUE));
            // Attached surfaces keep their own size, range, frame rate and options; none of these
            // is resolved again.
            attachedSpecs.put(info, new StreamSpecification(info.size, info.dynamicRange, info.targetFrameRate, info.implementationOptions));
        }
        return new ResolvedSpecs(newSpecs, attachedSpecs, maxFrameRate);
    }

    /**
     * Backtracking match: gives each surface, from index on, its own unused entry of the same
     * format whose category is at least the surface's. Surfaces [34 PREVIEW, 35 VGA] against
     * entries [35 PREVIEW, 34 PREVIEW]: the first surface skips entry 0, whose format differs, and
     * takes entry 1; the second takes entry 0.
     */
    private static boolean assign(List<SurfaceConfigEntry> surfaces, int index, List<SurfaceConfigEntry> combination, boolean[] used) {
        if (index == surfaces.size()) {
            return true;
        }
        SurfaceConfigEntry surface = surfaces.get(index);
        for (int i = 0; i < combination.size(); i++) {
            SurfaceConfigEntry entry = combination.get(i);
            // Relies on SizeCategory's declaration order: a VGA surface fits an entry of any
            // category, a MAXIMUM surface only a MAXIMUM entry.
            if (!used[i] && entry.format == surface.format && surface.category.compareTo(entry.category) <= 0) {
                used[i] = true;
                if (assign(surfaces, index + 1, combination, used)) {
                    return true;
                }
                // Frees the entry so another pick for this surface can use it.
                used[i] = false;
            }
        }
        return false;
    }

    /**
     * Largest by area among the sizes whose area is at most maxArea; ties keep the earlier size;
     * null when the list is empty or no size qualifies.
     */
    private static Size largest(List<Size> sizes, long maxArea) {
        Size largest = null;
        for (Size size : sizes) {
            if (area(size) <= maxArea && (largest == null || area(size) > area(largest))) {
                largest = size;
            }
        }
        return largest;
    }

    static long area(Size size) {
        // Multiplied in long, so no pair of int sides can overflow.
        return (long) size.getWidth() * size.getHeight();
    }
}
