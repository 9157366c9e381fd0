/*
 * Parcelable that carries no fields. writeToParcel writes nothing, and the creator builds a new
 * empty instance without reading the parcel. As a result every parceled copy is interchangeable
 * with any other.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CallMetadata implements Parcelable {
    public static final Parcelable.Creator<CallMetadata> CREATOR = new Parcelable.Creator<CallMetadata>() {
        @Override
        public CallMetadata createFromParcel(Parcel in) {
            return new CallMetadata();
        }

        @Override
        public CallMetadata[] newArray(int size) {
            return new CallMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
