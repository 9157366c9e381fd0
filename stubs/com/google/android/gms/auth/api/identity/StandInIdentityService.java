// Stand-in for Play services' identity service binders: reads a call as the service would and answers
// on the callback with status 0, or 10 for a missing or empty request. No accounts, no tokens.
package com.google.android.gms.auth.api.identity;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import unnamed.AuthorizationService;
import unnamed.CallMetadata;
import unnamed.SignInIntentParams;
import unnamed.SignInParams;

public class StandInIdentityService extends Binder {
    private final String descriptor;

    public StandInIdentityService(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Parcelable.Creator creator = creatorFor(code);
        if (creator == null) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        IBinder callback = data.readStrongBinder();
        String value = null;
        if (data.readInt() != 0) {
            // Each request writes its one String; the creator then reads the request.
            int start = data.dataPosition();
            value = data.readString();
            data.setDataPosition(start);
            creator.createFromParcel(data);
        }
        if (data.readInt() != 0) {
            CallMetadata.CREATOR.createFromParcel(data);
        }
        boolean valid = value != null && !value.isEmpty();
        Parcel answer = Parcel.obtain();
        answer.writeInt(valid ? 0 : 10);
        answer.writeString(valid ? "OK" : "The request has no value");
        callback.transact(1, answer, null, FLAG_ONEWAY);
        answer.recycle();
        return true;
    }

    private Parcelable.Creator creatorFor(int code) {
        if (AuthorizationService.DESCRIPTOR.equals(descriptor)) {
            return code == 1 ? AuthorizationRequest.CREATOR : code == 3 ? RevokeAccessRequest.CREATOR : code == 4 ? ClearTokenRequest.CREATOR : null;
        }
        return code == 1 ? SignInParams.CREATOR : code == 3 ? SignInIntentParams.CREATOR : null;
    }
}
