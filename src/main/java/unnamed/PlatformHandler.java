/*
 * Adapts channel calls before handing them to the owner. The two system chrome methods get their
 * JSON arguments parsed into typed values first; every other method passes its arguments through
 * unchanged.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlatformHandler implements CallHandler {
    public final MultiRoleHandler owner;
    public final byte kind;

    public PlatformHandler(MultiRoleHandler owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object onCall(String method, Object args) throws Exception {
        if ("SystemChrome.setSystemUIOverlayStyle".equals(method)) {
            // The cast throws ClassCastException if the arguments are not a JSONObject.
            args = MultiRoleHandler.parseSystemUiStyle((JSONObject) args);
        } else if ("SystemChrome.setEnabledSystemUIOverlays".equals(method)) {
            args = MultiRoleHandler.parseOverlayModes((JSONArray) args);
        }
        return ChannelHandler.forward(owner, method, args);
    }
}
