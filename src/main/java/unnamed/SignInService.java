/*
 * Binder proxy bound to a fixed interface descriptor, which every parcel it obtains carries as its
 * token.
 */
package unnamed;

import android.os.IBinder;

public class SignInService extends ServiceProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.auth.api.identity.internal.ISignInService";

    public SignInService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
