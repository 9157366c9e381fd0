/*
 * Exercises the roles of MultiRoleHandler under Robolectric, each test building the handlers it
 * needs around a real Android context, a MessengerEndpoint or small test doubles. Channel tests
 * encode a method call as JSON or with BinaryCallCodec and send it through the endpoint to
 * whichever handler registered for that channel, then decode the reply. JSON replies arrive as an
 * array holding the result or as an error triple, and binary replies as a status byte followed by
 * values. Identity tests route requests through StandInIdentityService binders that answer on a
 * callback, and check the status that reaches a TaskCompletion. The remaining tests call single
 * handler methods directly and compare them with Android, Tink or org.json results.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.os.ServiceSpecificException;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.ClearTokenRequest;
import com.google.android.gms.auth.api.identity.RevokeAccessRequest;
import com.google.android.gms.auth.api.identity.StandInIdentityService;
import com.google.crypto.tink.subtle.PrfAesCmac;
import com.google.crypto.tink.subtle.PrfHmacJce;
import com.pancara.nutriq.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RolesTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an endpoint that has no
     * handlers registered.
     */
    private final MessengerEndpoint messenger = new MessengerEndpoint();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sends {"method": ..., "args": ...} as UTF-8 JSON; putOpt leaves out "args" when it is null,
     * and a null reply buffer comes back as null rather than a string, as the text input channel
     * does before its extra is set.
     */
    static String json(MessengerEndpoint messenger, String channel, String method, Object args) throws Exception {
        ByteBuffer reply = messenger.send(channel, ByteBuffer.wrap(new JSONObject().put("method", method).putOpt("args", args).toString().getBytes(UTF_8)));
        return reply == null ? null : new String(reply.array(), UTF_8);
    }

    /**
     * Writes the method name and then the arguments as two consecutive codec values, the shape the
     * binary channels read, and decodes the reply with values.
     */
    private List<Object> binary(String channel, String method, Object args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BinaryCallCodec.writeValue(out, method);
        BinaryCallCodec.writeValue(out, args);
        return values(messenger.send(channel, ByteBuffer.wrap(out.toByteArray())));
    }

    // The reply's status byte, then its values.
    private static List<Object> values(ByteBuffer reply) {
        // Sets the byte order before reading so that readValue decodes the remaining numbers
        // little-endian; the status is 0 for success and 1 for an error, for example [0, "1 create
        // 3"] or [1, "error", "no view 4", null].
        List<Object> values = new ArrayList<>(List.of((int) reply.order(ByteOrder.LITTLE_ENDIAN).get()));
        while (reply.hasRemaining()) {
            values.add(BinaryCallCodec.readValue(reply));
        }
        return values;
    }

    /**
     * Kinds 1, 19, 2 and 7 bind flutter/platform_views_2, flutter/textinput,
     * flutter/platform_views and flutter/platform, and each extra echoes its kind, method and
     * arguments so the reply shows which handler answered.
     */
    @Test
    public void messengerConstructorBindsEachChannelToItsHandler() throws Exception {
        byte[] kinds = {1, 19, 2, 7};
        for (byte kind : kinds) {
            MultiRoleHandler owner = new MultiRoleHandler(messenger, kind);
            // Checked only for kind 19: before its extra is set, the text input channel gives no
            // reply at all.
            assertTrue(kind != 19 || json(messenger, "flutter/textinput", "TextInput.setClient", 1) == null);
            owner.extra = (CallHandler) (method, args) -> kind + " " + method + " " + args;
        }
        assertEquals(List.of(0, "1 create 3"), binary("flutter/platform_views_2", "create", 3));
        assertEquals("[\"19 TextInput.setClient 1\"]", json(messenger, "flutter/textinput", "TextInput.setClient", 1));
        assertEquals(List.of(0, "2 dispose 4"), binary("flutter/platform_views", "dispose", 4));
        // The JSON array ["SystemUiOverlay.top"] reaches the extra already parsed into
        // [TOP_OVERLAYS], so the platform handler converts these arguments before delegating.
        assertEquals("[\"7 SystemChrome.setEnabledSystemUIOverlays [TOP_OVERLAYS]\"]",
                json(messenger, "flutter/platform", "SystemChrome.setEnabledSystemUIOverlays", new JSONArray().put("SystemUiOverlay.top")));
        // An unknown brightness name fails during parsing and returns the JSON error triple of
        // code "error", the message and null details.
        assertEquals("[\"error\",\"No such IconBrightness: Brightness.dim\",null]", json(messenger, "flutter/platform",
                "SystemChrome.setSystemUIOverlayStyle", new JSONObject().put("statusBarIconBrightness", "Brightness.dim")));
        // A second kind-2 handler takes over flutter/platform_views; its extra throws, and the
        // exception message comes back as a binary error with status 1, code "error" and null
        // details.
        new MultiRoleHandler(messenger, (byte) 2).extra = (CallHandler) (method, args) -> {
            throw new IllegalStateException("no view " + args);
        };
        assertEquals(Arrays.asList(1, "error", "no view 4", null), binary("flutter/platform_views", "dispose", 4));
    }

    @Test
    public void binaryCodecRoundTripsEveryTypeAndSizeEncoding() {
        // Besides every value type, 1L << 40 does not fit an int, and the 254-character string and
        // 70000-byte array (above 65535) reach lengths beyond short size fields.
        List<Object> values = Arrays.asList(null, true, false, 7, 1L << 40, 2.5, "é", List.of(1, "v"), Map.of("k", 2), "x".repeat(254), new byte[70000]);
        // encodeSuccess writes status 0 and then the whole list as one value, so index 1 of the
        // decoded reply is the list.
        List<Object> decoded = (List<Object>) values(BinaryCallCodec.INSTANCE.encodeSuccess(values)).get(1);
        // Arrays compare by identity inside List.equals, so the byte array is removed and checked
        // by length before the rest is compared.
        assertEquals(70000, ((byte[]) decoded.remove(10)).length);
        assertEquals(values.subList(0, 10), decoded);
        // Status 0, type 6, padding to 8, then the little-endian double.
        assertEquals("[0, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -8, 63]", Arrays.toString(BinaryCallCodec.INSTANCE.encodeSuccess(1.5).array()));
        // Status 1, then code and message as strings (type 7, length 1, then 'c' = 99 or 'm' =
        // 109), then type 0 for the null details.
        assertEquals("[1, 7, 1, 99, 7, 1, 109, 0]", Arrays.toString(BinaryCallCodec.INSTANCE.encodeError("c", "m").array()));
    }

    @Test
    public void processTextQueryListsTextActivities() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "org.example.Translate";
        info.nonLocalizedLabel = "Translate";
        // Registers one text/plain PROCESS_TEXT activity on the shadow package manager; the
        // handler built on that package manager reports it as a map from activity class name to
        // label.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        new MultiRoleHandler(messenger, context.getPackageManager());
        assertEquals(List.of(0, Map.of("org.example.Translate", "Translate")), binary("flutter/processtext", "ProcessText.queryTextActions", null));
    }

    @Test
    public void textInputShowsAndHidesTheSoftInput() throws Exception {
        View view = new View(context);
        InputMethodManager inputManager = context.getSystemService(InputMethodManager.class);
        ChannelHandler ime = new ChannelHandler(null, (byte) 10);
        // Building this handler turns off auto handwriting on the view, and once ime is the text
        // input channel's extra, TextInput.show and TextInput.hide toggle the soft keyboard on
        // this input manager.
        new MultiRoleHandler(view, inputManager, ime);
        assertFalse(view.isAutoHandwritingEnabled());
        new MultiRoleHandler(messenger, (byte) 19).extra = ime;
        json(messenger, "flutter/textinput", "TextInput.show", null);
        assertTrue(shadowOf(inputManager).isSoftInputVisible());
        json(messenger, "flutter/textinput", "TextInput.hide", null);
        assertFalse(shadowOf(inputManager).isSoftInputVisible());
    }

    @Test
    public void parsesTextStateSystemUiStyleAndOverlays() throws Exception {
        assertEquals(Map.of("text", "hi", "selectionBase", 2, "selectionExtent", 2, "composingBase", -1, "composingExtent", -1),
                MultiRoleHandler.buildTextEditingState("hi", 2, 2, -1, -1));
        // A missing key and an explicit null both leave a colour field null, while the brightness
        // string maps to its enum.
        SystemChromeStyle style = MultiRoleHandler.parseSystemUiStyle(new JSONObject("{statusBarIconBrightness: 'Brightness.dark', statusBarColor: null}"));
        assertEquals(Arrays.asList(IconBrightness.DARK, null, null), Arrays.asList(style.statusBarIconBrightness, style.statusBarColor, style.systemNavigationBarColor));
        // Overlay modes keep their input order and duplicates.
        assertEquals(List.of(SystemOverlay.BOTTOM_OVERLAYS, SystemOverlay.TOP_OVERLAYS, SystemOverlay.BOTTOM_OVERLAYS),
                MultiRoleHandler.parseOverlayModes(new JSONArray("['SystemUiOverlay.bottom', 'SystemUiOverlay.top', 'SystemUiOverlay.bottom']")));
        // An unknown overlay name throws NoSuchFieldException rather than being skipped.
        assertThrows(NoSuchFieldException.class, () -> MultiRoleHandler.parseOverlayModes(new JSONArray("['SystemUiOverlay.left']")));
    }

    @Test
    public void removeConfigGenerationLogsOnlyWhenTheQueueEmpties() {
        ConfigGeneration first = new ConfigGeneration(1);
        ConfigGeneration second = new ConfigGeneration(2);
        // Both generations share one queue through the holder; removing 1 leaves 2 queued, so
        // nothing is logged, and removing 2 empties it and writes the SettingsChannel log.
        ValueHolder holder = new ValueHolder(new ConcurrentLinkedQueue<>(List.of(first, second)), null);
        new MultiRoleHandler(first, holder, (byte) 0).removeConfigGeneration(1);
        assertTrue(ShadowLog.getLogsForTag("SettingsChannel").isEmpty());
        new MultiRoleHandler(second, holder, (byte) 0).removeConfigGeneration(2);
        assertEquals("The queue becomes empty after removing config generation 2", ShadowLog.getLogsForTag("SettingsChannel").get(0).msg);
    }

    @Test
    public void libraryFileAndEngineLog() {
        File file = new MultiRoleHandler((byte) 0).getLibraryFile(context);
        assertTrue(file.getParentFile().isDirectory());
        assertEquals("app_lib/libflutter.so", file.getParentFile().getName() + "/" + file.getName());
        // With a German default locale, %.1f would print 1,5; the expected 1.5 shows logFormatted
        // formats independently of the default locale.
        Locale.setDefault(Locale.GERMANY);
        new MultiRoleHandler((byte) 0).logFormatted("%.1f", 1.5);
        new MultiRoleHandler(null, new LogTarget(), (byte) 0).logFormatted("%.1f of %d", 1.5, 2);
        // Only the handler given a LogTarget writes under the flutter tag, so the first call adds
        // no entry.
        assertEquals(List.of("1.5 of 2"), ShadowLog.getLogsForTag("flutter").stream().map(log -> log.msg).toList());
    }

    // The completion's exception, or null when the stand-in service answered success.
    static Exception call(int kind, Parcelable request) {
        // Kinds 25 to 27 use the authorization client, whose service parses AuthorizationRequest,
        // RevokeAccessRequest and ClearTokenRequest; every other kind goes to the sign-in client.
        Object client = kind < 25 || kind > 27 ? new SignInServiceClient(new StandInIdentityService(SignInService.DESCRIPTOR))
                : new AuthorizationServiceClient(new StandInIdentityService(AuthorizationService.DESCRIPTOR));
        TaskCompletion completion = new TaskCompletion();
        // The kind picks the call that accept makes on the client; the binder runs in this process
        // and answers before accept returns, so the task is already complete when checked.
        new MultiRoleHandler(new AuthClientHost(), request, (byte) kind).accept(client, completion);
        assertTrue(completion.task.complete);
        return completion.task.exception;
    }

    /**
     * The service answers status 0 for a non-empty string and 10 otherwise; 0 completes with no
     * exception, 10 with a ServiceSpecificException carrying that code.
     */
    @Test
    public void identityCallsCompleteWithTheServiceStatus() {
        assertNull(call(25, new RevokeAccessRequest("user@example.org")));
        assertNull(call(26, new ClearTokenRequest("token")));
        assertNull(call(27, new AuthorizationRequest("email")));
        assertNull(call(28, new SignInIntentParams("client")));
        assertNull(call(29, new SignInParams("client")));
        assertEquals(10, ((ServiceSpecificException) call(26, new ClearTokenRequest(""))).errorCode);
        // Kind 0 with a null request sends no request at all, which the service also answers with
        // 10.
        assertEquals(10, ((ServiceSpecificException) call(0, null)).errorCode);
    }

    @Test
    public void completionLeavesTheRegistryWhenItsTaskCompletes() {
        TaskRegistry registry = new TaskRegistry();
        TaskCompletion completion = new TaskCompletion();
        registry.pending.add(completion);
        // The listener removes the completion from the registry's pending set once the task
        // completes; a null registry is rejected when the listener is built, not later.
        completion.task.addOnCompleteListener(new MultiRoleHandler(registry, completion));
        completion.setResult(null);
        assertTrue(registry.pending.isEmpty());
        assertThrows(NullPointerException.class, () -> new MultiRoleHandler(null, completion));
    }

    @Test
    public void getStringByNameReadsTheAppStrings() {
        MultiRoleHandler strings = new MultiRoleHandler(context);
        assertEquals(context.getString(R.string.common_google_play_services_unknown_issue), strings.getStringByName("common_google_play_services_unknown_issue"));
        // Names are looked up among the app's string resources; an unknown name gives null instead
        // of throwing.
        assertNull(strings.getStringByName("no_such_string"));
    }

    @Test
    public void processBytesPicksThePrfByInputLength() throws Exception {
        byte[] key = new byte[32];
        MultiRoleHandler prf = new MultiRoleHandler(new SmallInputPrf(key), new LargeInputPrf(key), (byte) 0);
        // 64 bytes go to AES-CMAC and 65 to HMAC-SHA256, so 64 is the largest input the small PRF
        // takes; each result must equal Tink's PRF computed directly.
        assertArrayEquals(new PrfAesCmac(key).compute(new byte[64], 16), prf.processBytes(new byte[64], 16));
        assertArrayEquals(new PrfHmacJce("HMACSHA256", new SecretKeySpec(key, "HMAC")).compute(new byte[65], 20), prf.processBytes(new byte[65], 20));
    }

    @Test
    public void getBuildsANewSchedulerEachCall() {
        ValueProvider next = () -> null;
        // EventStore::new yields a new store per call, and get builds a fresh scheduler with its
        // own store and time source each time while passing the defaults and next provider
        // through.
        MultiRoleHandler provider = new MultiRoleHandler((ValueProvider) EventStore::new, next, (byte) 0);
        UploadScheduler first = (UploadScheduler) provider.get();
        UploadScheduler second = (UploadScheduler) provider.get();
        assertTrue(first.eventStore != second.eventStore && first.timeSource != second.timeSource);
        assertEquals(List.of(SchedulerDefaults.DEFAULT, next), List.of(first.defaults, first.nextProvider));
    }

    @Test
    public void offeredItemsPassTheFilter() {
        // The filter rejects items with a null value, so only kept becomes current; a null item
        // itself throws NullPointerException.
        MultiRoleHandler buffer = new MultiRoleHandler((ItemFilter) item -> item.value != null, new ItemBuffer(2), (byte) 0);
        BufferItem kept = new BufferItem("kept");
        buffer.offerItem(kept);
        buffer.offerItem(new BufferItem(null));
        assertEquals(kept, buffer.getCurrent());
        assertThrows(NullPointerException.class, () -> buffer.offerItem(null));
    }

    @Test
    public void productsPayloadKeepsObjectEntries() throws JSONException {
        // org.json accepts these unquoted keys and single quotes; non-object entries such as 3 are
        // skipped, a missing products key gives an empty list, and malformed text fails in the
        // constructor.
        List<ProductItem> products = (List<ProductItem>) new MultiRoleHandler("{products: [{productId: 'a'}, 3, {productId: 'b'}]}").extra;
        assertEquals(List.of("a", "b"), products.stream().map(product -> product.productId).toList());
        assertEquals(List.of(), new MultiRoleHandler("{}").extra);
        assertThrows(JSONException.class, () -> new MultiRoleHandler("{products"));
    }

    @Test
    public void popLastTakesTheLastElement() {
        // The target is an ArrayDeque and popLast takes from its tail, so after a then b it
        // returns b first, and an empty deque throws.
        MultiRoleHandler pool = new MultiRoleHandler(new PoolOptions());
        ((ArrayDeque<String>) pool.target).addAll(List.of("a", "b"));
        assertEquals(List.of("b", "a"), List.of(pool.popLast(), pool.popLast()));
        assertThrows(NoSuchElementException.class, pool::popLast);
    }

    /**
     * A preferences name opens that file and a null name falls back to the default shared
     * preferences; a null keyset name fails in the constructor with IllegalStateException.
     */
    @Test
    public void preferencesEditorWritesItsFile() {
        ((SharedPreferences.Editor) new MultiRoleHandler(context, "keyset", "prefs").target).putString("k", "v").commit();
        ((SharedPreferences.Editor) new MultiRoleHandler(context, "keyset", null).target).putString("k", "d").commit();
        assertEquals("v", context.getSharedPreferences("prefs", 0).getString("k", null));
        assertEquals("d", PreferenceManager.getDefaultSharedPreferences(context).getString("k", null));
        assertEquals("keysetName cannot be null", assertThrows(IllegalStateException.class, () -> new MultiRoleHandler(context, null, "prefs")).getMessage());
    }
}
