// Stand-in for IntentParcel's generated parcel creator (kind 15): reads an IntentParcel back from the header and numbered fields ParcelWriter writes.
package app.parcel;

import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelCreator implements Parcelable.Creator {
    public final int kind;

    public IntentParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        if ((header & 0xFFFF) != 20293) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = parcel.readInt() + parcel.dataPosition();
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // A field's length is in its header's top half, or in the next int when that is 0xFFFF.
            int size = (field & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : field >>> 16;
            int fieldEnd = parcel.dataPosition() + size;
            if ((field & 0xFFFF) == 1) {
                intent = Intent.CREATOR.createFromParcel(parcel);
            }
            parcel.setDataPosition(fieldEnd);
        }
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
        return new IntentParcel(intent);
    }

    @Override
    public Object[] newArray(int size) {
        return new IntentParcel[size];
    }
}
