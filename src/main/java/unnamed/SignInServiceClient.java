package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.a;

public class SignInServiceClient extends a {
    private final IBinder service;

    public SignInServiceClient(IBinder service) {
        this.service = service;
    }

    @Override
    public IInterface h() {
        return new SignInService(service);
    }
}
