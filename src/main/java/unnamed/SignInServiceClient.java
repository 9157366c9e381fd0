/*
 * Client that wraps the held binder in a new sign-in service proxy on each getService call.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.BaseGmsClient;

public class SignInServiceClient extends BaseGmsClient {
    private final IBinder service;

    public SignInServiceClient(IBinder service) {
        this.service = service;
    }

    @Override
    public IInterface getService() {
        return new SignInService(service);
    }
}
