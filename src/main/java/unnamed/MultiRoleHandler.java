/*
 * Packs many unrelated roles into one class: each constructor records a `kind` byte and stores up
 * to two role objects in `target` and `extra`, and each interface method either switches on `kind`
 * or casts those two fields to the types its role expects. Several constructors open Flutter
 * method channels and register handlers that are built with this instance, so calls on those
 * channels come back into the stored channel or package manager. Other roles marshal Play services
 * authorization calls into parcels, resolve camera stream specifications, split a PRF by input
 * length, and look up resources. A method works only on an instance whose constructor stored the
 * types it casts to; any other pairing fails with a ClassCastException or null dereference.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.ClearTokenRequest;
import com.google.android.gms.auth.api.identity.RevokeAccessRequest;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.pancara.nutriq.R;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The eight interfaces are implemented side by side, but each method is meaningful only for the
 * kinds whose constructors filled `target` and `extra` with the types that method casts to.
 */
public final class MultiRoleHandler implements PrfPrimitive, FutureCallbackHandler, ValueProvider, BinderCall,
        CurrentSource, ItemConsumer, CompletionListener, GenerationListener {
    // Selects which role the shared methods play.
    public final byte kind;
    /**
     * Primary role object; its runtime type depends entirely on which constructor ran, and every
     * method casts it without checking `kind` first.
     */
    public final Object target;
    /**
     * Secondary role object, cast per role like `target`; constructors that never assign it leave
     * it null, such as the channel constructor, the process-text constructor and the default
     * branch of the single-byte constructor.
     */
    public Object extra;

    /**
     * Opens exactly one Flutter channel chosen by `kind`: 1 gives "flutter/platform_views_2" with
     * the binary codec, 19 gives "flutter/textinput" with the JSON codec, 2 gives
     * "flutter/platform_views" with the binary codec, and any other value falls through to
     * "flutter/platform" with the JSON codec. The channel goes into `target`; `extra` stays null.
     */
    public MultiRoleHandler(MessengerEndpoint messenger, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                // The handler is built around this instance before the channel exists, and it is
                // attached only after `target` has been assigned.
                ChannelHandler platformViews2Handler = new ChannelHandler(this, (byte) 17);
                CodecChannel platformViews2Channel = new CodecChannel(messenger, "flutter/platform_views_2", BinaryCallCodec.INSTANCE, null, (byte) 18);
                this.target = platformViews2Channel;
                platformViews2Channel.setCallHandler(platformViews2Handler);
                break;
            case 19:
                TextInputHandler textInputHandler = new TextInputHandler(this, (byte) 26);
                CodecChannel textInputChannel = new CodecChannel(messenger, "flutter/textinput", JsonCallCodec.INSTANCE, null, (byte) 18);
                this.target = textInputChannel;
                textInputChannel.setCallHandler(textInputHandler);
                break;
            case 2:
                PlatformViewsHandler platformViewsHandler = new PlatformViewsHandler(this, (byte) 21);
                CodecChannel platformViewsChannel = new CodecChannel(messenger, "flutter/platform_views", BinaryCallCodec.INSTANCE, null, (byte) 18);
                this.target = platformViewsChannel;
                platformViewsChannel.setCallHandler(platformViewsHandler);
                break;
            default:
                PlatformHandler platformHandler = new PlatformHandler(this, (byte) 20);
                CodecChannel platformChannel = new CodecChannel(messenger, "flutter/platform", JsonCallCodec.INSTANCE, null, (byte) 18);
                this.target = platformChannel;
                platformChannel.setCallHandler(platformHandler);
                break;
        }
    }

    /**
     * Returns the fixed-key map the text input channel expects for editing state; the ints are
     * boxed as Integers and no range check is done, so a value such as -1 for an empty composing
     * range passes through unchanged.
     */
    public static HashMap buildTextEditingState(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
        HashMap hashmap = new HashMap<>();
        hashmap.put("text", text);
        hashmap.put("selectionBase", selectionBase);
        hashmap.put("selectionExtent", selectionExtent);
        hashmap.put("composingBase", composingBase);
        hashmap.put("composingExtent", composingExtent);
        return hashmap;
    }

    /**
     * Treats every key as optional: `isNull` is true both for a missing key and for an explicit
     * JSON null, so either case leaves that field null in the result.
     */
    public static SystemChromeStyle parseSystemUiStyle(JSONObject json) throws NoSuchFieldException, JSONException {
        Integer statusBarColor = !json.isNull("statusBarColor") ? json.getInt("statusBarColor") : null;
        // An unrecognised brightness string fails in `IconBrightness.fromValue`, which is where
        // the declared NoSuchFieldException comes from; a non-numeric colour fails in `getInt`
        // with JSONException.
        IconBrightness statusBarIconBrightness = !json.isNull("statusBarIconBrightness") ? IconBrightness.fromValue(json.getString("statusBarIconBrightness")) : null;
        Boolean systemStatusBarContrastEnforced = !json.isNull("systemStatusBarContrastEnforced") ? json.getBoolean("systemStatusBarContrastEnforced") : null;
        Integer systemNavigationBarColor = !json.isNull("systemNavigationBarColor") ? json.getInt("systemNavigationBarColor") : null;
        IconBrightness systemNavigationBarIconBrightness = !json.isNull("systemNavigationBarIconBrightness") ? IconBrightness.fromValue(json.getString("systemNavigationBarIconBrightness")) : null;
        Integer systemNavigationBarDividerColor = !json.isNull("systemNavigationBarDividerColor") ? json.getInt("systemNavigationBarDividerColor") : null;
        Boolean systemNavigationBarContrastEnforced = !json.isNull("systemNavigationBarContrastEnforced") ? json.getBoolean("systemNavigationBarContrastEnforced") : null;
        
        // Argument order must match the style constructor exactly, since three of the seven values
        // share the Integer type and two share Boolean, so a swap would still compile.
        return new SystemChromeStyle(statusBarColor, statusBarIconBrightness, systemStatusBarContrastEnforced, systemNavigationBarColor, systemNavigationBarIconBrightness, systemNavigationBarDividerColor, systemNavigationBarContrastEnforced, (byte) 5);
    }

    /**
     * Converts each string to a SystemOverlay and keeps it by ordinal: ordinal 0 adds
     * TOP_OVERLAYS, 1 adds BOTTOM_OVERLAYS, and any other ordinal adds nothing. Input order and
     * duplicates are kept, so an array naming the top overlay twice yields a two-element list; an
     * empty array yields an empty list.
     */
    public static ArrayList parseOverlayModes(JSONArray overlays) throws NoSuchFieldException, JSONException {
        ArrayList list = new ArrayList<>();
        for (int i = 0; i < overlays.length(); i++) {
            switch (SystemOverlay.fromValue(overlays.getString(i)).ordinal()) {
                case 0:
                    list.add(SystemOverlay.TOP_OVERLAYS);
                    break;
                case 1:
                    list.add(SystemOverlay.BOTTOM_OVERLAYS);
                    break;
            }
        }
        return list;
    }

    @Override
    public void handleResult(Object value) {
        // Kind 16 forwards a ready output to a surface processor, kind 17 completes a future, and
        // every other kind reports a success code of 0 with the surface kept in `extra`; `onError`
        // reports 1 for the same pairing.
        switch (kind) {
            case 16:
                OutputSurface output = (OutputSurface) value;
                Objects.requireNonNull(output);
                // For kind 16 the processor state sits inside a ValueHolder stored in `extra`, not
                // directly in `extra`.
                SurfaceProcessorState processor = (SurfaceProcessorState) ((ValueHolder) this.extra).value;
                // Once the processor has been released, it is not handed new work; the output is
                // closed here so it is not left open.
                if (processor.released.get()) {
                    output.close();
                } else {
                    // The close task is passed in next to the processing task, so the processor is
                    // given a way to close the same output if it does not run the processing task.
                    processor.execute(new ProcessorTask(processor, output, (byte) 28), new CloseTask(output, (byte) 12));
                }
                break;
            case 17:
                // The boolean returned by `set(null)` is passed to the state check, tying that
                // check to whether this call completed the future.
                Checks.checkState(null, ((FutureCompleter) this.target).set(null));
                break;
            default:
                SurfaceResultConsumer consumer = (SurfaceResultConsumer) this.target;
                Surface surface = (Surface) this.extra;
                consumer.accept(new SurfaceResult(0, surface));
                break;
        }
    }

    @Override
    public void accept(Object data, Object completionArg) {
        AuthClientHost client = (AuthClientHost) this.target;
        TaskCompletion completion = (TaskCompletion) completionArg;
        switch (kind) {
            // Kind 25 sends a revoke-access request as transaction 3 on the authorization service.
            case 25: {
                BaseGmsClient serviceClient = (AuthorizationServiceClient) data;
                AuthCallbackStub callback = new AuthCallbackStub(client, completion, (byte) 1);
                ServiceProxy proxy = (AuthorizationService) serviceClient.getService();
                RevokeAccessRequest request = (RevokeAccessRequest) this.extra;
                CallMetadata metadata = CallMetadataFactory.create();
                Parcel parcel = proxy.obtainParcel();
                parcel.writeStrongBinder(callback);
                ParcelCodec.writeValue(parcel, request);
                ParcelCodec.writeValue(parcel, metadata);
                proxy.transact(3, parcel);
                break;
            }
            // Kind 26 sends a clear-token request as transaction 4, with a callback stub built
            // with mode byte 2 instead of 1.
            case 26: {
                BaseGmsClient serviceClient = (AuthorizationServiceClient) data;
                AuthCallbackStub callback = new AuthCallbackStub(client, completion, (byte) 2);
                ServiceProxy proxy = (AuthorizationService) serviceClient.getService();
                ClearTokenRequest request = (ClearTokenRequest) this.extra;
                CallMetadata metadata = CallMetadataFactory.create();
                Parcel parcel = proxy.obtainParcel();
                parcel.writeStrongBinder(callback);
                ParcelCodec.writeValue(parcel, request);
                ParcelCodec.writeValue(parcel, metadata);
                proxy.transact(4, parcel);
                break;
            }
            // Kind 27 sends an authorization request as transaction 1, using the two-argument
            // sign-in callback stub.
            case 27: {
                BaseGmsClient serviceClient = (AuthorizationServiceClient) data;
                SignInCallbackStub callback = new SignInCallbackStub(client, completion);
                ServiceProxy proxy = (AuthorizationService) serviceClient.getService();
                AuthorizationRequest request = (AuthorizationRequest) this.extra;
                CallMetadata metadata = CallMetadataFactory.create();
                Parcel parcel = proxy.obtainParcel();
                parcel.writeStrongBinder(callback);
                ParcelCodec.writeValue(parcel, request);
                ParcelCodec.writeValue(parcel, metadata);
                proxy.transact(1, parcel);
                break;
            }
            // Kind 28 talks to the sign-in service, not the authorization service, so its
            // transaction 3 is a different call from the one in kind 25.
            case 28: {
                BaseGmsClient serviceClient = (SignInServiceClient) data;
                SignInCallbackStub callback = new SignInCallbackStub(client, completion, (byte) 1, false);
                ServiceProxy proxy = (SignInService) serviceClient.getService();
                SignInIntentParams params = (SignInIntentParams) this.extra;
                CallMetadata metadata = CallMetadataFactory.create();
                Parcel parcel = proxy.obtainParcel();
                parcel.writeStrongBinder(callback);
                ParcelCodec.writeValue(parcel, params);
                ParcelCodec.writeValue(parcel, metadata);
                proxy.transact(3, parcel);
                break;
            }
            // Every other kind sends sign-in parameters as transaction 1 on the sign-in service;
            // `extra` must hold a SignInParams or the cast fails.
            default: {
                BaseGmsClient serviceClient = (SignInServiceClient) data;
                SignInCallbackStub callback = new SignInCallbackStub(client, completion, (byte) 0, false);
                ServiceProxy proxy = (SignInService) serviceClient.getService();
                SignInParams params = (SignInParams) this.extra;
                CallMetadata metadata = CallMetadataFactory.create();
                Parcel parcel = proxy.obtainParcel();
                parcel.writeStrongBinder(callback);
                ParcelCodec.writeValue(parcel, params);
                ParcelCodec.writeValue(parcel, metadata);
                proxy.transact(1, parcel);
                break;
            }
        }
    }

    @Override
    public Object getCurrent() {
        return ((ItemBuffer) this.extra).current();
    }

    @Override
    public void offerItem(BufferItem item) {
        Objects.requireNonNull(item);
        if (ItemFilters.accepts(item, (ItemFilter) this.target)) {
            ((ItemBuffer) this.extra).offer(item);
        }
    }

    @Override
    public byte[] processBytes(byte[] input, int outputLength) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        // Inputs of up to 64 bytes use the first primitive, longer ones the second.
        if (input.length <= 64) {
            // The boundary is inclusive: a 64-byte input still uses `target`, while a 65-byte
            // input goes to the primitive in `extra`; the requested output length is passed
            // through unchanged either way.
            return ((SmallInputPrf) this.target).processBytes(input, outputLength);
        } else {
            return ((LargeInputPrf) this.extra).processBytes(input, outputLength);
        }
    }

    /**
     * Works in three phases: it keeps the existing spec of each attached use case and describes
     * its surface; if there are new use cases, it merges their configs, checks that session type
     * and strict frame-rate settings agree, resolves dynamic ranges and asks the supported
     * combinations for specs; finally it maps results back to use cases. Each failure call is
     * followed by `return null`, so no step continues past a failed precondition.
     */
    public StreamSpecResult getSuggestedStreamSpecifications(int cameraMode, CameraInfoSource cameraInfo, ArrayList newUseCases,
            ArrayList attachedUseCases, CameraConfigOptions cameraConfig, Range targetFrameRate, boolean featureComboInvocation) {
        String cameraId = cameraInfo.getCameraId();
        Map attachedStreamSpecs = new LinkedHashMap<>();
        Map surfaceToUseCase = new LinkedHashMap<>();
        int attachedCount = attachedUseCases.size();
        int attachedIndex = 0;
        // The index is advanced before the body runs, so each early return still leaves the loop
        // in a consistent state.
        while (attachedIndex < attachedCount) {
            CameraUseCase useCase = (CameraUseCase) attachedUseCases.get(attachedIndex);
            attachedIndex++;
            StreamSpecification streamSpec = useCase.attachedStreamSpec;
            if (streamSpec == null) {
                StateErrors.fail("Attached stream spec cannot be null for already attached use cases.");
                return null;
            }
            // The combination source is read from `extra` on every iteration, and a null source
            // fails before any lookup.
            SurfaceCombinationSource combinationSource = (SurfaceCombinationSource) this.extra;
            if (combinationSource == null) {
                ArgumentErrors.fail("Required value was null.");
                return null;
            }
            int imageFormat = useCase.currentConfig.getInputFormat();
            Size resolution = useCase.getAttachedSurfaceResolution();
            if (resolution == null) {
                StateErrors.fail("Attached surface resolution cannot be null for already attached use cases.");
                return null;
            }
            SizeCategory sizeCategory = useCase.currentConfig.getSizeCategory();
            boolean knownCamera = combinationSource.combinations.containsKey(cameraId);
            // The `containsKey` check runs outside the lock, so the value read under the lock is
            // null-checked again in case the entry was removed in between.
            Checks.checkArgument("No such camera id in supported combination list: ".concat(cameraId), knownCamera);
            SupportedCombinations combinations;
            synchronized (combinationSource.lock) {
                combinations = (SupportedCombinations) combinationSource.combinations.get(cameraId);
            }
            if (combinations == null) {
                StateErrors.fail("No such camera id in supported combination list: ".concat(cameraId));
                return null;
            }
            // Describes this attached surface through the combination table, using its current
            // format, attached resolution and size category.
            SurfaceConfigEntry surfaceConfig = combinations.toSurfaceConfig(cameraMode, imageFormat, resolution, sizeCategory);
            int inputFormat = useCase.currentConfig.getInputFormat();
            Size attachedResolution = useCase.getAttachedSurfaceResolution();
            DynamicRangeValue dynamicRange = streamSpec.dynamicRange;
            ArrayList captureTypes = new ArrayList<>();
            // A stream-sharing use case stands for several children, so its surface carries the
            // capture type of each child; any other use case contributes exactly one capture type.
            if (useCase instanceof StreamSharingCase) {
                for (CameraUseCase child : (HashSet<CameraUseCase>) ((StreamSharingCase) useCase).children.items) {
                    captureTypes.add(child.currentConfig.getCaptureType());
                }
            } else {
                captureTypes.add(useCase.currentConfig.getCaptureType());
            }
            ImplOptions implOptions = streamSpec.implementationOptions;
            // Session type defaults to regular when unset.
            int sessionType = (Integer) useCase.currentConfig.retrieveOption(CaseConfig.SESSION_TYPE, SessionConfiguration.SESSION_REGULAR);
            // The unspecified frame-rate constant is the default, so a null here means the option
            // was explicitly stored as null.
            Range frameRate = (Range) useCase.currentConfig.retrieveOption(CaseConfig.TARGET_FRAME_RATE, StreamSpecification.FRAME_RATE_RANGE_UNSPECIFIED);
            if (frameRate == null) {
                StateErrors.fail("Required value was null.");
                return null;
            }
            boolean strictFrameRate = (Boolean) useCase.currentConfig.retrieveOption(CaseConfig.STRICT_FRAME_RATE, Boolean.FALSE);
            CaseConfig currentConfig = useCase.currentConfig;
            Size currentResolution = useCase.getAttachedSurfaceResolution();
            int sizeValue = currentConfig.valueForSize(currentResolution);
            AttachedSurfaceInfo surfaceInfo = new AttachedSurfaceInfo(surfaceConfig, inputFormat, attachedResolution, dynamicRange,
                    captureTypes, implOptions, sessionType, frameRate, strictFrameRate, sizeValue);
            // `surfaceToUseCase` later turns resolved attached specs back into use cases, while
            // `attachedStreamSpecs` keeps each original spec; both are LinkedHashMaps, so attached
            // order is preserved.
            surfaceToUseCase.put(surfaceInfo, useCase);
            attachedStreamSpecs.put(useCase, streamSpec);
        }
        // Computes the extended and default config pair for each new use case; a use case missing
        // from this map fails in the loop below.
        HashMap configPairs = UseCaseSizes.computeSpecs(newUseCases,
                (ProcessorMode) cameraConfig.getOption(CameraConfigOptions.PROCESSOR_MODE, ProcessorMode.DEFAULT),
                (CameraSpecSource) this.target, targetFrameRate);
        String resolvedCameraId = cameraInfo.getCameraId();
        Map suggestedSpecs = new LinkedHashMap<>();
        int maxFrameRate;
        // With no new use cases, nothing is resolved: the maximum frame rate is reported as
        // Integer.MAX_VALUE and only the attached specs are returned.
        if (!newUseCases.isEmpty()) {
            LinkedHashMap configToUseCase = new LinkedHashMap<>();
            LinkedHashMap supportedSizes = new LinkedHashMap<>();
            Rect sensorRect = null;
            // A NullPointerException while reading the sensor rect is swallowed, and a null size
            // is passed on so size lookup proceeds without sensor bounds.
            try {
                sensorRect = cameraInfo.getSensorRect();
            } catch (NullPointerException e) {
                // Sensor rect unavailable; treated as unknown.
            }
            ValueHolder sizeLookup = new ValueHolder(cameraInfo, sensorRect != null ? Rects.toSize(sensorRect) : null);
            int newCount = newUseCases.size();
            int newIndex = 0;
            while (newIndex < newCount) {
                CameraUseCase useCase = (CameraUseCase) newUseCases.get(newIndex);
                newIndex++;
                Object pairValue = configPairs.get(useCase);
                if (pairValue == null) {
                    StateErrors.fail("Required value was null.");
                    return null;
                }
                ConfigPair configs = (ConfigPair) pairValue;
                CaseConfig mergedConfig = useCase.mergeConfigs(cameraInfo, configs.extendedConfig, configs.defaultConfig);
                // Results come back keyed by merged config, so this map is what lets each new spec
                // be given back to its use case.
                configToUseCase.put(mergedConfig, useCase);
                supportedSizes.put(mergedConfig, sizeLookup.sizesFor(mergedConfig));
            }
            StabilizationMode stabilizationMode = Stabilization.resolve(newUseCases, new SpecMapper(configPairs, cameraInfo, (byte) 8));
            SurfaceCombinationSource combinationSource = (SurfaceCombinationSource) this.extra;
            if (combinationSource == null) {
                ArgumentErrors.fail("Required value was null.");
                return null;
            }
            ArrayList attachedSurfaceList = new ArrayList<>(surfaceToUseCase.keySet());
            // Set when at least one new use case reports video; attached use cases are not checked
            // here.
            boolean hasVideoCapture = false;
            for (int i = 0; i < newUseCases.size(); i++) {
                CameraUseCase useCase = (CameraUseCase) newUseCases.get(i);
                if (useCase != null && Stabilization.hasVideo(useCase)) {
                    hasVideoCapture = true;
                    break;
                }
            }
            boolean knownCamera = combinationSource.combinations.containsKey(resolvedCameraId);
            Checks.checkArgument("No such camera id in supported combination list: ".concat(resolvedCameraId), knownCamera);
            SupportedCombinations combinations;
            synchronized (combinationSource.lock) {
                combinations = (SupportedCombinations) combinationSource.combinations.get(resolvedCameraId);
            }
            if (combinations == null) {
                StateErrors.fail("No such camera id in supported combination list: ".concat(resolvedCameraId));
                return null;
            }
            SizeDefinitionHolder definitionHolder = combinations.sizeDefinitionHolder;
            // The cached size definition is recomputed under the holder's lock before anything
            // reads the preview size.
            synchronized (definitionHolder.lock) {
                definitionHolder.cached = definitionHolder.compute();
            }
            // With no size definition yet, a full refresh runs; otherwise the definition is
            // rebuilt with the freshly computed preview size and every other size copied from the
            // old one.
            if (combinations.sizeDefinition == null) {
                combinations.refreshSizeDefinition();
            } else {
                Size previewSize = combinations.sizeDefinitionHolder.getPreviewSize();
                Size analysisSize = combinations.getSizeDefinition().analysisSize;
                LinkedHashMap sizes720p = combinations.getSizeDefinition().sizes720p;
                LinkedHashMap sizes1440p = combinations.getSizeDefinition().sizes1440p;
                Size recordSize = combinations.getSizeDefinition().recordSize;
                LinkedHashMap maximumSizes = combinations.getSizeDefinition().maximumSizes;
                LinkedHashMap ultraMaximumSizes = combinations.getSizeDefinition().ultraMaximumSizes;
                LinkedHashMap maximum4x3Sizes = combinations.getSizeDefinition().maximum4x3Sizes;
                LinkedHashMap maximum16x9Sizes = combinations.getSizeDefinition().maximum16x9Sizes;
                combinations.sizeDefinition = new SizeDefinition(analysisSize, sizes720p, previewSize, sizes1440p, recordSize,
                        maximumSizes, ultraMaximumSizes, maximum4x3Sizes, maximum16x9Sizes);
            }
            Range defaultRange = HighSpeedResolver.DEFAULT_FPS_RANGE;
            Iterable newConfigs = supportedSizes.keySet();
            ArrayList attachedSessionTypes = new ArrayList<>(Iterables.sizeOrDefault(attachedSurfaceList));
            for (int i = 0; i < attachedSurfaceList.size(); i++) {
                attachedSessionTypes.add(((AttachedSurfaceInfo) attachedSurfaceList.get(i)).sessionType);
            }
            ArrayList newSessionTypes = new ArrayList<>(Iterables.sizeOrDefault(newConfigs));
            for (CaseConfig config : (Iterable<CaseConfig>) newConfigs) {
                Integer sessionType = (Integer) config.retrieveOption(CaseConfig.SESSION_TYPE, SessionConfiguration.SESSION_REGULAR);
                newSessionTypes.add(sessionType);
            }
            // Session types of new configs and attached surfaces are pooled so the high-speed rule
            // below covers both.
            ArrayList sessionTypes = Lists.concat(newSessionTypes, attachedSessionTypes);
            boolean highSpeed = false;
            // High speed is all-or-nothing: for example, session types [HIGH_SPEED, REGULAR] set
            // `highSpeed` and then fail on the second entry, while [HIGH_SPEED, HIGH_SPEED] pass.
            for (int i = 0; i < sessionTypes.size(); i++) {
                if (((Number) sessionTypes.get(i)).intValue() == SessionConfiguration.SESSION_HIGH_SPEED) {
                    highSpeed = true;
                    break;
                }
            }
            if (highSpeed && !sessionTypes.isEmpty()) {
                for (int i = 0; i < sessionTypes.size(); i++) {
                    if (((Number) sessionTypes.get(i)).intValue() != SessionConfiguration.SESSION_HIGH_SPEED) {
                        StateErrors.fail("All sessionTypes should be high-speed when any of them is high-speed");
                        return null;
                    }
                }
            }
            Map filteredSizes;
            // In high-speed mode each config keeps only sizes from the shared list that the
            // high-speed resolver supports, in its own original order; for example, if the kept
            // set is [1280x720] and a config lists [1920x1080, 1280x720], it ends with [1280x720].
            // A config can end up with an empty list.
            if (highSpeed) {
                HighSpeedResolver highSpeedResolver = combinations.highSpeedResolver;
                Iterable commonSizes = HighSpeedResolver.commonSizes(Lists.toList(supportedSizes.values()));
                ArrayList highSpeedSizes = new ArrayList<>();
                for (Object size : commonSizes) {
                    if (((List) highSpeedResolver.supportedSizes.getValue()).contains(size)) {
                        highSpeedSizes.add(size);
                    }
                }
                filteredSizes = new LinkedHashMap<>(Maps.mapCapacity(supportedSizes.size()));
                for (Map.Entry entry : (Set<Map.Entry>) supportedSizes.entrySet()) {
                    Object key = entry.getKey();
                    Iterable sizes = (List) entry.getValue();
                    ArrayList keptSizes = new ArrayList<>();
                    for (Object size : sizes) {
                        if (highSpeedSizes.contains(size)) {
                            keptSizes.add(size);
                        }
                    }
                    filteredSizes.put(key, keptSizes);
                }
            } else {
                // Without high speed the supported sizes are used as-is, so both names refer to
                // the same map.
                filteredSizes = supportedSizes;
            }
            List newConfigList = Lists.toList(filteredSizes.keySet());
            // Builds config indices ordered by descending surface priority, keeping list order
            // within equal priorities. For priorities [0, 2, 0] the distinct list is [0, 2],
            // reversed to [2, 0], giving indices [1, 0, 2].
            ArrayList orderedIndices = new ArrayList<>();
            ArrayList priorities = new ArrayList<>();
            for (CaseConfig config : (List<CaseConfig>) newConfigList) {
                Integer priority = (Integer) config.retrieveOption(CaseConfig.SURFACE_PRIORITY, 0);
                if (!priorities.contains(priority)) {
                    priorities.add(priority);
                }
            }
            if (priorities.size() > 1) {
                Collections.sort(priorities);
            }
            // Highest priority first.
            Collections.reverse(priorities);
            for (int i = 0; i < priorities.size(); i++) {
                int priority = ((Number) priorities.get(i)).intValue();
                Iterator configIterator = newConfigList.iterator();
                while (configIterator.hasNext()) {
                    ReadableConfig config = (CaseConfig) configIterator.next();
                    if (priority == ((Integer) config.retrieveOption(CaseConfig.SURFACE_PRIORITY, 0)).intValue()) {
                        orderedIndices.add(newConfigList.indexOf(config));
                    }
                }
            }
            // Dynamic ranges are resolved with the priority order, so higher-priority configs are
            // considered first.
            LinkedHashMap dynamicRanges = combinations.dynamicRangeResolver.resolve(attachedSurfaceList, newConfigList, orderedIndices);
            if (CameraLog.isLoggable(Log.DEBUG, "CXCP")) {
                Log.d("CXCP", "resolvedDynamicRanges = " + dynamicRanges);
            }
            // JPEG_R in any attached surface or any new config sets the flag; the second loop runs
            // only if no attached surface had it.
            boolean hasJpegR = false;
            for (int i = 0; i < attachedSurfaceList.size(); i++) {
                if (((AttachedSurfaceInfo) attachedSurfaceList.get(i)).imageFormat == ImageFormat.JPEG_R) {
                    hasJpegR = true;
                    break;
                }
            }
            if (!hasJpegR) {
                for (Object config : filteredSizes.keySet()) {
                    if (((CaseConfig) config).getInputFormat() == ImageFormat.JPEG_R) {
                        hasJpegR = true;
                        break;
                    }
                }
            }
            // Every attached surface and new config must agree on strict frame rate: an attached
            // true followed by a new false fails. With no surfaces at all the value stays null and
            // becomes false below.
            Boolean strictFrameRate = null;
            for (int i = 0; i < attachedSurfaceList.size(); i++) {
                boolean required = ((AttachedSurfaceInfo) attachedSurfaceList.get(i)).strictFrameRate;
                if (strictFrameRate != null && !strictFrameRate.equals(required)) {
                    ArgumentErrors.fail("All isStrictFpsRequired should be the same");
                    return null;
                }
                strictFrameRate = required;
            }
            for (CaseConfig config : (List<CaseConfig>) newConfigList) {
                Boolean required = (Boolean) config.retrieveOption(CaseConfig.STRICT_FRAME_RATE, Boolean.FALSE);
                Objects.requireNonNull(required);
                if (strictFrameRate != null && !strictFrameRate.equals(required)) {
                    ArgumentErrors.fail("All isStrictFpsRequired should be the same");
                    return null;
                }
                strictFrameRate = required;
            }
            boolean isStrictFrameRate;
            if (strictFrameRate != null) {
                isStrictFrameRate = strictFrameRate;
            } else {
                isStrictFrameRate = false;
            }
            // Merges target ranges starting from the unspecified range, first over attached
            // surfaces and then over new configs in priority order.
            Range frameRate = StreamSpecification.FRAME_RATE_RANGE_UNSPECIFIED;
            for (int i = 0; i < attachedSurfaceList.size(); i++) {
                Range surfaceFrameRate = ((AttachedSurfaceInfo) attachedSurfaceList.get(i)).targetFrameRate;
                frameRate = SupportedCombinations.mergeFrameRate(surfaceFrameRate, frameRate, isStrictFrameRate);
            }
            for (int i = 0; i < orderedIndices.size(); i++) {
                ReadableConfig config = (CaseConfig) newConfigList.get(((Number) orderedIndices.get(i)).intValue());
                Range configFrameRate = (Range) config.retrieveOption(CaseConfig.TARGET_FRAME_RATE, StreamSpecification.FRAME_RATE_RANGE_UNSPECIFIED);
                frameRate = SupportedCombinations.mergeFrameRate(configFrameRate, frameRate, isStrictFrameRate);
            }
            boolean previewStabilization = stabilizationMode == StabilizationMode.PREVIEW;
            if (CameraLog.isLoggable(Log.DEBUG, "CXCP")) {
                Log.d("CXCP",
                        "getSuggestedStreamSpecifications: isPreviewStabilizationSupported = " + combinations.previewStabilizationSupported
                        + ", isFeatureComboInvocation = " + featureComboInvocation);
            }
            // Unsupported preview stabilization is fatal only on a feature-combo invocation;
            // otherwise resolution continues with the requested mode.
            if (previewStabilization && !combinations.previewStabilizationSupported && featureComboInvocation) {
                StateErrors.fail("Preview stabilization is not supported by the camera.");
                return null;
            }
            // One resolved range at 10 bits is enough to require 10-bit output for the whole
            // combination.
            int requiredBitDepth = 8;
            for (Object range : dynamicRanges.values()) {
                if (((DynamicRangeValue) range).bitDepth == 10) {
                    requiredBitDepth = 10;
                    break;
                }
            }
            FeatureSettings settings = new FeatureSettings(cameraMode, requiredBitDepth, hasVideoCapture, stabilizationMode, hasJpegR,
                    highSpeed, featureComboInvocation, false, frameRate, isStrictFrameRate);
            combinations.applySettings(settings);
            Collection rangeValues = dynamicRanges.values();
            CheckingMethod checkingMethod;
            // Counts requested features: HDR, an upper frame rate of exactly 60, stabilization ON
            // or PREVIEW, and JPEG_R. For example, HDR at 30-60 fps counts 2 and uses the
            // feature-combo check; JPEG_R alone counts 1 and tries without it first; 0 skips it. A
            // non-feature-combo call never counts.
            if (!featureComboInvocation) {
                checkingMethod = CheckingMethod.WITHOUT_FEATURE_COMBO;
            } else {
                int featureCount = rangeValues.contains(DynamicRangeValue.HDR) ? 1 : 0;
                Integer upper = (Integer) frameRate.getUpper();
                if (upper != null && upper.intValue() == 60) {
                    featureCount++;
                }
                if (stabilizationMode == StabilizationMode.ON || stabilizationMode == StabilizationMode.PREVIEW) {
                    featureCount++;
                }
                if (hasJpegR) {
                    featureCount++;
                }
                if (featureCount > 1) {
                    checkingMethod = CheckingMethod.WITH_FEATURE_COMBO;
                } else if (featureCount == 1) {
                    checkingMethod = CheckingMethod.WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT;
                } else {
                    checkingMethod = CheckingMethod.WITHOUT_FEATURE_COMBO;
                }
            }
            if (CameraLog.isLoggable(Log.DEBUG, "CXCP")) {
                Log.d("CXCP", "resolveSpecsByCheckingMethod: checkingMethod = " + checkingMethod);
            }
            ResolvedSpecs resolved;
            switch (checkingMethod) {
                case WITHOUT_FEATURE_COMBO: {
                    // Feature combo is switched off and no frame rate is passed to the copy; the
                    // adjusted settings are applied before resolving, so the combination table
                    // resolves under them.
                    FeatureSettings adjusted = FeatureSettings.copy(settings, false, null, 895);
                    combinations.applySettings(adjusted);
                    resolved = combinations.resolveSpecs(adjusted, attachedSurfaceList, filteredSizes, newConfigList, orderedIndices, dynamicRanges);
                    break;
                }
                case WITH_FEATURE_COMBO: {
                    // Here the merged frame rate is passed into the copy along with feature combo
                    // on.
                    FeatureSettings adjusted = FeatureSettings.copy(settings, true, frameRate, 639);
                    combinations.applySettings(adjusted);
                    resolved = combinations.resolveSpecs(adjusted, attachedSurfaceList, filteredSizes, newConfigList, orderedIndices, dynamicRanges);
                    break;
                }
                case WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT: {
                    IllegalArgumentException failure;
                    // Only IllegalArgumentException triggers the second attempt; any other
                    // exception from the first attempt propagates. The `break` in the try leaves
                    // the switch directly on success.
                    try {
                        FeatureSettings adjusted = FeatureSettings.copy(settings, false, null, 895);
                        combinations.applySettings(adjusted);
                        resolved = combinations.resolveSpecs(adjusted, attachedSurfaceList, filteredSizes, newConfigList, orderedIndices, dynamicRanges);
                        break;
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    if (CameraLog.isLoggable(Log.DEBUG, "CXCP")) {
                        Log.d("CXCP",
                                "Failed to find a supported combination without feature combo, trying again with feature combo",
                                failure);
                    }
                    // The retry turns feature combo on but, unlike the direct feature-combo
                    // branch, passes no frame rate to the copy.
                    FeatureSettings adjusted = FeatureSettings.copy(settings, true, null, 895);
                    combinations.applySettings(adjusted);
                    resolved = combinations.resolveSpecs(adjusted, attachedSurfaceList, filteredSizes, newConfigList, orderedIndices, dynamicRanges);
                    break;
                }
                default:
                    StateErrors.noMatchingBranch();
                    return null;
            }
            LinkedHashMap newSpecs = resolved.newUseCaseSpecs;
            LinkedHashMap attachedSpecs = resolved.attachedSpecs;
            maxFrameRate = resolved.maxSupportedFrameRate;
            // Every new use case must receive a spec; a missing one fails instead of being
            // skipped.
            for (Map.Entry entry : (Set<Map.Entry>) configToUseCase.entrySet()) {
                Object useCase = entry.getValue();
                Object spec = newSpecs.get(entry.getKey());
                if (spec == null) {
                    StateErrors.fail("Required value was null.");
                    return null;
                }
                suggestedSpecs.put(useCase, spec);
            }
            // Resolved attached specs whose surface is not among this call's attached surfaces are
            // ignored.
            for (Map.Entry entry : (Set<Map.Entry>) attachedSpecs.entrySet()) {
                if (surfaceToUseCase.containsKey(entry.getKey())) {
                    Object useCase = surfaceToUseCase.get(entry.getKey());
                    if (useCase == null) {
                        StateErrors.fail("Required value was null.");
                        return null;
                    }
                    suggestedSpecs.put(useCase, entry.getValue());
                }
            }
        } else {
            maxFrameRate = Integer.MAX_VALUE;
        }
        // Combines the original attached specs with the suggested specs for attached and new use
        // cases into one map returned with the maximum frame rate.
        LinkedHashMap allSpecs = Maps.merge(attachedStreamSpecs, suggestedSpecs);
        return new StreamSpecResult(maxFrameRate, allSpecs);
    }

    @Override
    public Object get() {
        EncodingOption encodingOption = new EncodingOption((byte) 6);
        TimeSource timeSource = new TimeSource();
        EventStore store = (EventStore) ((ValueProvider) this.target).get();
        ValueProvider nextWrapper = (ValueProvider) this.extra;
        return new UploadScheduler(encodingOption, timeSource, SchedulerDefaults.DEFAULT, store, nextWrapper);
    }

    @Override
    public void removeConfigGeneration(Object id) {
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) ((ValueHolder) this.extra).value;
        ConfigGeneration config = (ConfigGeneration) this.target;
        queue.remove(config);
        if (queue.isEmpty()) {
            Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + config.generationNumber);
        }
    }

    /**
     * Locks on the object in `extra` so pops from one deque are serialized; ArrayDeque.removeLast
     * throws NoSuchElementException when the deque is empty.
     */
    public Object popLast() {
        ArrayDeque deque = (ArrayDeque) this.target;
        synchronized (this.extra) {
            return deque.removeLast();
        }
    }

    /**
     * `getIdentifier` returns 0 for an unknown name, which becomes null here rather than a
     * resource exception; the package comes from `extra`, which the Context constructor fills.
     */
    public String getStringByName(String name) {
        String packageName = (String) this.extra;
        Resources resources = (Resources) this.target;
        int nameId = resources.getIdentifier(name, "string", packageName);
        if (nameId == 0) {
            return null;
        }
        return resources.getString(nameId);
    }

    /**
     * Builds the path of the "flutter" native library inside the app's private "lib" directory;
     * `mapLibraryName` adds the platform prefix and suffix. The file is not checked for existence,
     * and `getDir` creates the directory if needed.
     */
    public File getLibraryFile(Context context) {
        String libraryName = System.mapLibraryName("flutter");
        File libDir = context.getDir("lib", Context.MODE_PRIVATE);
        return new File(libDir, libraryName);
    }

    public void logFormatted(String message, Object... args) {
        // Formatting uses Locale.US so numbers are not rendered with locale digits or separators,
        // and it runs even when no logger is set, so a bad format string throws in either case.
        String finalMessage = String.format(Locale.US, message, args);
        LogTarget logger = (LogTarget) this.extra;
        if (logger != null) {
            FlutterJNI.a(finalMessage);
        }
    }

    @Override
    public void onComplete(FinishedTask task) {
        ((TaskRegistry) this.extra).pending.remove((TaskCompletion) this.target);
    }

    /**
     * Kind 16 logs only: a cancellation while providing a video capture surface is
     * logged at debug level, and anything else as a warning. Kind 17 cancels the future without
     * interrupting on request cancellation and completes it with null otherwise. The default
     * always reports result code 1 with the stored surface.
     */
    @Override
    public void onError(Throwable error) {
        switch (kind) {
            case 16:
                OutputConfig outputConfig = (OutputConfig) this.target;
                int outputTarget = outputConfig.targets;
                if (outputTarget == TargetFormat.VIDEO_CAPTURE && error instanceof CancellationException) {
                    CameraLog.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                } else {
                    CameraLog.warn("SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + TargetFormat.describe(outputTarget), error);
                }
                break;
            case 17:
                if (error instanceof RequestCancelledException) {
                    Checks.checkState(null, ((CancelableFuture) this.extra).cancel(false));
                } else {
                    Checks.checkState(null, ((FutureCompleter) this.target).set(null));
                }
                break;
            default:
                if (error instanceof RequestCancelledException) {
                    SurfaceResultConsumer consumer = (SurfaceResultConsumer) this.target;
                    Surface surface = (Surface) this.extra;
                    consumer.accept(new SurfaceResult(1, surface));
                } else {
                    // The check is handed `false` together with the failing error; the same
                    // failure code 1 is passed to the consumer afterwards as in the cancellation
                    // branch.
                    Checks.checkState("Camera surface session should only fail with request cancellation. Instead failed due to:\n" + error, false);
                    SurfaceResultConsumer consumer = (SurfaceResultConsumer) this.target;
                    Surface surface = (Surface) this.extra;
                    consumer.accept(new SurfaceResult(1, surface));
                }
                break;
        }
    }

    /**
     * Note the argument order: `extra` comes first and `target` second, the reverse of the
     * three-argument constructor at the end of the class; the boolean does not affect the fields.
     */
    public MultiRoleHandler(Object extraValue, Object targetValue, byte tag, boolean flag) {
        this.kind = tag;
        this.extra = extraValue;
        this.target = targetValue;
    }

    /**
     * Kind 24 pairs a completion with the registry it must be removed from in `onComplete`; a null
     * registry throws after `target` is set.
     */
    public MultiRoleHandler(TaskRegistry registry, TaskCompletion completion) {
        this.kind = 24;
        this.target = completion;
        Objects.requireNonNull(registry);
        this.extra = registry;
    }

    /**
     * Takes the package name from a resource known to belong to these Resources, so later name
     * lookups search that same package; a null context fails the guard.
     */
    public MultiRoleHandler(Context context) {
        this.kind = 15;
        Guards.checkNotNull(context);
        Resources resources = context.getResources();
        this.target = resources;
        this.extra = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Parses the payload into `target` and collects its "products" entries into `extra`. Invalid
     * JSON throws JSONException; a missing or non-array "products" gives an empty list, and
     * entries that are not objects are skipped.
     */
    public MultiRoleHandler(String payload) throws JSONException {
        this.kind = 20;
        JSONObject jsonPayload = new JSONObject(payload);
        this.target = jsonPayload;
        JSONArray jsonProducts = jsonPayload.optJSONArray("products");
        ArrayList productList = new ArrayList<>();
        if (jsonProducts != null) {
            int position = 0;
            while (position < jsonProducts.length()) {
                JSONObject item = jsonProducts.optJSONObject(position);
                if (item != null) {
                    productList.add(new ProductItem(item));
                }
                position++;
            }
        }
        this.extra = productList;
    }

    /**
     * On Android 13 and later the view is prepared for input before it is stored. The handler's
     * owner is set to this instance so its calls reach the view and input method manager kept
     * here.
     */
    public MultiRoleHandler(View view, InputMethodManager inputManager, ChannelHandler handler) {
        this.kind = 10;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ImeHelper.prepare(view);
        }
        this.extra = view;
        this.target = inputManager;
        handler.owner = this;
    }

    /**
     * Kind 21 keeps the scheduler in `target` next to a new state flag in `extra`.
     */
    public MultiRoleHandler(TaskScheduler scheduler) {
        this.kind = 21;
        this.extra = new StateFlag((byte) 12);
        this.target = scheduler;
    }

    /**
     * Kind 7 keeps the executor with an id counter starting at 0.
     */
    public MultiRoleHandler(ExecutorService executor) {
        this.kind = 7;
        this.extra = new IdCounter(0);
        this.target = executor;
    }

    public MultiRoleHandler(byte tag) {
        this.kind = tag;
        // Tag 13 looks up the two camera quirks once and keeps them; every other tag gets an empty
        // HashSet as `target` and no `extra`.
        switch (tag) {
            case 13:
                this.target = QuirkLookup.INSTANCE.get(ImageCaptureFailedForSpecificCombinationQuirk.class);
                this.extra = QuirkLookup.INSTANCE.get(PreviewGreenTintQuirk.class);
                break;
            default:
                this.target = new HashSet<>();
                break;
        }
    }

    /**
     * Kind 22 sets up the pair `popLast` needs: a dedicated lock object and an ArrayDeque whose 3
     * is only an initial capacity, not a limit.
     */
    public MultiRoleHandler(PoolOptions options) {
        this.kind = 22;
        this.extra = new Object();
        this.target = new ArrayDeque<>(3);
    }

    /**
     * Kind 4 attaches a handler to "flutter/processtext" and keeps only the package manager; the
     * channel object itself is not stored in a field.
     */
    public MultiRoleHandler(MessengerEndpoint messenger, PackageManager packageManager) {
        this.kind = 4;
        ChannelHandler handler = new ChannelHandler(this, (byte) 18);
        this.target = packageManager;
        CodecChannel channel = new CodecChannel(messenger, "flutter/processtext", BinaryCallCodec.INSTANCE, null, (byte) 18);
        channel.setCallHandler(handler);
    }

    /**
     * A null keysetName fails. A null prefFileName selects the default shared preferences.
     * `target` is an editor, so writes take effect only after commit or apply.
     */
    public MultiRoleHandler(Context context, String keysetName, String prefFileName) {
        this.kind = 12;
        if (keysetName == null) {
            StateErrors.fail("keysetName cannot be null");
            // If the fail helper returns instead of throwing, `throw null` raises a
            // NullPointerException, so construction never finishes with a null keyset name.
            throw null;
        }
        this.extra = keysetName;
        // Preferences are opened from the application context, so the editor does not hold on to
        // the caller's context.
        Context appContext = context.getApplicationContext();
        if (prefFileName == null) {
            this.target = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        } else {
            this.target = appContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit();
        }
    }

    /**
     * Kind 14 holds only the spec source; `extra` is explicitly null.
     */
    public MultiRoleHandler(CameraSpecSource specSource) {
        this.kind = 14;
        this.target = specSource;
        this.extra = null;
    }

    /**
     * General-purpose constructor for roles whose two objects are built by the caller; `target`
     * comes before `extra` here.
     */
    public MultiRoleHandler(Object targetValue, Object extraValue, byte tag) {
        this.kind = tag;
        this.target = targetValue;
        this.extra = extraValue;
    }
}
