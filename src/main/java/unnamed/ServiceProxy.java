/*
 * Client side of a binder interface. Callers obtain a parcel already stamped with the interface
 * token, fill it, then send it one-way; the parcel is recycled afterwards.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * One-way call: no reply parcel, and the call does not wait; data is recycled even on failure,
     * so it must not be used afterwards.
     */
    public void transact(int code, Parcel data) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
    }
}
