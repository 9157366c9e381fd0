/*
 * Proxy over a remote binder that identifies itself with the authorization service's interface
 * descriptor.
 */
package unnamed;

import android.os.IBinder;

public class AuthorizationService extends ServiceProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.auth.api.identity.internal.IAuthorizationService";

    public AuthorizationService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
