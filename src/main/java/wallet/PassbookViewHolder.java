/*
 * Finds a passbook row's text views once, so a RecyclerView adapter can rebind recycled rows
 * without new lookups; unlike the other wallet rows, this one has no status icon.
 */
package wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;

public final class PassbookViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;
    public final TextView timeText;
    public final TextView descriptionText;
    public final TextView oldBalanceText;
    public final TextView newBalanceText;
    public final TextView amountText;

    /**
     * Each lookup returns null if the row layout lacks that id, and the final field keeps that
     * null.
     */
    public PassbookViewHolder(View itemView) {
        super(itemView);
        dateText = itemView.findViewById(R.id.txt_date);
        timeText = itemView.findViewById(R.id.txt_time);
        descriptionText = itemView.findViewById(R.id.txt_description);
        oldBalanceText = itemView.findViewById(R.id.txt_old_balance);
        newBalanceText = itemView.findViewById(R.id.txt_new_balance);
        amountText = itemView.findViewById(R.id.txt_amount);
    }
}
