/*
 * Holds only static helpers. Callers bracket whatever they write between beginHeader and
 * finishHeader, as writeParcelable does.
 */
package app.parcelio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes parcelables as an object header followed by numbered fields. Each header is an int of
 * 0xFFFF0000 | id and an int with the length of what follows, filled in by finishHeader.
 */
public final class ParcelWriter {

    /**
     * Returns the position just after the header, which finishHeader takes.
     */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        // A placeholder length, stored in the 4 bytes just before the returned position;
        // finishHeader overwrites it.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Steps back to the placeholder, writes the body's byte count, then returns to the end so
        // writing can continue. For example, a header at 0 gives start 8; if writing ends at 40,
        // 32 is written at offset 4.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * A null value writes nothing, so the reader keeps that field's default.
     */
    public static void writeParcelable(Parcel parcel, int field, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, field);
        value.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }
}
