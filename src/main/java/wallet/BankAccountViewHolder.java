/*
 * Looks up a bank-account row's views once, when the holder is made, so a RecyclerView adapter can
 * fill them on every bind without searching the layout again.
 */
package wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;

public final class BankAccountViewHolder extends RecyclerView.ViewHolder {
    public final View primaryBadge;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final TextView dateText;
    public final TextView bankNameText;
    public final TextView accountNumberText;
    public final TextView holderNameText;
    public final TextView ifscText;

    /**
     * Each field is final and set from findViewById, which gives null when the row layout lacks
     * that id.
     */
    public BankAccountViewHolder(View itemView) {
        super(itemView);
        // primaryBadge is typed as a plain View, so only View calls such as visibility apply to it
        // without a cast.
        primaryBadge = itemView.findViewById(R.id.txt_primary);
        statusIcon = itemView.findViewById(R.id.image_status);
        statusText = itemView.findViewById(R.id.txt_status);
        dateText = itemView.findViewById(R.id.txt_date);
        bankNameText = itemView.findViewById(R.id.txt_bank_name);
        accountNumberText = itemView.findViewById(R.id.txt_account_number);
        holderNameText = itemView.findViewById(R.id.txt_account_holder);
        ifscText = itemView.findViewById(R.id.txt_ifsc_code);
    }
}
