// Stand-in for Play services' RevokeAccessRequest: a Parcelable that carries one String.
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

public class RevokeAccessRequest implements Parcelable {
    public static final Parcelable.Creator<RevokeAccessRequest> CREATOR = new Parcelable.Creator<RevokeAccessRequest>() {
        @Override
        public RevokeAccessRequest createFromParcel(Parcel in) {
            return new RevokeAccessRequest(in.readString());
        }

        @Override
        public RevokeAccessRequest[] newArray(int size) {
            return new RevokeAccessRequest[size];
        }
    };

    public final String accountName;

    /**
     * Play services offers a builder for this request; this stub takes one account name string.
     */
    public RevokeAccessRequest(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(accountName);
    }
}
