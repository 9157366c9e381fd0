/*
 * Parcelable subclass of the sign-in params with its own creator, so unparcelling through this
 * CREATOR yields this subtype. Its parcel layout is the parent's: one string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInIntentParams extends SignInParams {
    public static final Parcelable.Creator<SignInIntentParams> CREATOR = new Parcelable.Creator<SignInIntentParams>() {
        @Override
        public SignInIntentParams createFromParcel(Parcel in) {
            return new SignInIntentParams(in.readString());
        }

        @Override
        public SignInIntentParams[] newArray(int size) {
            return new SignInIntentParams[size];
        }
    };

    public SignInIntentParams(String serverClientId) {
        super(serverClientId);
    }
}
