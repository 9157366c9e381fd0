/*
 * Client that wraps a binder it was given; each getService call builds a fresh
 * AuthorizationService proxy around that same binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.BaseGmsClient;

public class AuthorizationServiceClient extends BaseGmsClient {
    private final IBinder service;

    public AuthorizationServiceClient(IBinder service) {
        this.service = service;
    }

    @Override
    public IInterface getService() {
        return new AuthorizationService(service);
    }
}
