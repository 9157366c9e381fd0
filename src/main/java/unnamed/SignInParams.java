/*
 * Parcelable holder of a single server client id, written and read as one string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInParams implements Parcelable {
    public static final Parcelable.Creator<SignInParams> CREATOR = new Parcelable.Creator<SignInParams>() {
        @Override
        public SignInParams createFromParcel(Parcel in) {
            // Reads the one string that writeToParcel writes; a change to either side must be
            // mirrored on the other.
            return new SignInParams(in.readString());
        }

        @Override
        public SignInParams[] newArray(int size) {
            return new SignInParams[size];
        }
    };

    public final String serverClientId;

    public SignInParams(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(serverClientId);
    }
}
