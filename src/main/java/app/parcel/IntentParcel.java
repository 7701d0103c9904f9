/*
 * Wraps an Intent so it can travel in a Parcel. writeToParcel opens a header, writes the intent as
 * field 1 and passes the header position back to finishHeader, and CREATOR rebuilds instances on
 * the receiving side.
 */
package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcelbase.BaseParcelable;
import app.parcelio.ParcelWriter;

public final class IntentParcel extends BaseParcelable {

    public static final Parcelable.Creator<IntentParcel> CREATOR = new IntentParcelCreator(15);
    public final Intent intent;

    public IntentParcel(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.intent, i);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
