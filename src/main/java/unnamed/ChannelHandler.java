/*
 * Serves channel calls in one of three ways, chosen by kind, using the owner's target and extra
 * fields. Kind 17 hands the call to a CallHandler stored in owner.extra. Kind 18 answers only
 * ProcessText.queryTextActions, using the PackageManager in owner.target. Other kinds drive the
 * InputMethodManager in owner.target against the View in owner.extra. Unknown methods throw
 * UnsupportedOperationException, which CodecChannel reports as not implemented.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

// Kind 17 goes to the owner's delegate, 18 answers the process-text query, any other is the IME's.
public class ChannelHandler implements CallHandler {
    public MultiRoleHandler owner;
    public final byte kind;

    public ChannelHandler(MultiRoleHandler owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object onCall(String method, Object args) throws Exception {
        switch (kind) {
            case 17:
                return forward(owner, method, args);
            case 18:
                if (!"ProcessText.queryTextActions".equals(method)) {
                    throw new UnsupportedOperationException(method);
                }
                return queryTextActions((PackageManager) owner.target);
            default:
                InputMethodManager inputManager = (InputMethodManager) owner.target;
                View view = (View) owner.extra;
                if ("TextInput.show".equals(method)) {
                    // Flag 0 asks to show the keyboard with no extra flags.
                    inputManager.showSoftInput(view, 0);
                } else if ("TextInput.hide".equals(method)) {
                    inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                } else {
                    throw new UnsupportedOperationException(method);
                }
                return null;
        }
    }

    static Object forward(MultiRoleHandler owner, String method, Object args) throws Exception {
        CallHandler delegate = (CallHandler) owner.extra;
        // A missing delegate is reported as not implemented rather than as an error.
        if (delegate == null) {
            throw new UnsupportedOperationException(method);
        }
        return delegate.onCall(method, args);
    }

    private static Map<String, String> queryTextActions(PackageManager packageManager) {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        Map<String, String> actions = new HashMap<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            // Entries are keyed by activity class name, so activities with the same class name
            // collapse into one entry; the values are the activities' display labels.
            actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
        }
        return actions;
    }
}
