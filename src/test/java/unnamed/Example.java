/*
 * Runs three of the role-test calls once and prints a platform-channel reply, a computed preview
 * size and the error from a token-clearing identity call.
 */
package unnamed;

import com.google.android.gms.auth.api.identity.ClearTokenRequest;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp")
public class Example {
    @Test
    public void run() throws Exception {
        MessengerEndpoint messenger = new MessengerEndpoint();
        // The extra reads the brightness from the parsed style, so the printed reply shows what
        // parsing produced.
        new MultiRoleHandler(messenger, (byte) 0).extra = (CallHandler) (method, args) -> "got " + ((SystemChromeStyle) args).statusBarIconBrightness;
        System.out.println("platform channel reply: " + RolesTest.json(messenger, "flutter/platform", "SystemChrome.setSystemUIOverlayStyle",
                new JSONObject().put("statusBarIconBrightness", "Brightness.light")));
        System.out.println("preview size: " + new CameraRolesTest().sizes(List.of(new CameraUseCase(new CaseConfig(34, 1, null, Map.of()))), List.of(), false));
        // A non-empty token gets status 0 from StandInIdentityService, so this prints null.
        System.out.println("clear token error: " + RolesTest.call(26, new ClearTokenRequest("token")));
    }
}
