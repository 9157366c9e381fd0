/*
 * Writes an optional Parcelable as an int presence marker, followed by the value's own fields only
 * when it is present.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCodec {
    // Written before a present value; 0 stands for null.
    private static final int MARKER = 1;

    public static void writeValue(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(MARKER);
            // Flags 0 writes plain contents; a reader must read the marker first to know whether
            // fields follow.
            value.writeToParcel(parcel, 0);
        }
    }
}
