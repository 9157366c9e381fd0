/*
 * Receives a remote service's reply on a binder and settles a pending TaskCompletion with it.
 * onTransact accepts only transaction code 1 and returns false for every other code, so they are
 * reported as unhandled. A zero status completes the task with a null result. Any other status
 * fails it with a ServiceSpecificException that carries the status and message.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.ServiceSpecificException;

// The service answers on this binder with code 1: its status code, then its status message.
public class AuthCallbackStub extends Binder {
    public final AuthClientHost client;
    public final TaskCompletion completion;
    public final byte kind;

    public AuthCallbackStub(AuthClientHost client, TaskCompletion completion, byte kind) {
        this.client = client;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        int status = data.readInt();
        String message = data.readString();
        if (status == 0) {
            completion.setResult(null);
        } else {
            completion.setException(new ServiceSpecificException(status, message));
        }
        return true;
    }
}
