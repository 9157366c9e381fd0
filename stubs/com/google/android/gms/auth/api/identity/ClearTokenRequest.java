// Stand-in for Play services' ClearTokenRequest: a Parcelable that carries one String.
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

public class ClearTokenRequest implements Parcelable {
    public static final Parcelable.Creator<ClearTokenRequest> CREATOR = new Parcelable.Creator<ClearTokenRequest>() {
        @Override
        public ClearTokenRequest createFromParcel(Parcel in) {
            return new ClearTokenRequest(in.readString());
        }

        @Override
        public ClearTokenRequest[] newArray(int size) {
            return new ClearTokenRequest[size];
        }
    };

    public final String token;

    /**
     * Play services offers a builder for this request; here the token is passed directly.
     */
    public ClearTokenRequest(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
    }
}
