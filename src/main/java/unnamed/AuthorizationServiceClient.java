package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.a;

public class AuthorizationServiceClient extends a {
    private final IBinder service;

    public AuthorizationServiceClient(IBinder service) {
        this.service = service;
    }

    @Override
    public IInterface h() {
        return new AuthorizationService(service);
    }
}
