/*
 * Finds a withdrawal row's views once per holder, covering the request itself and the bank details
 * shown with it, so a RecyclerView adapter can rebind recycled rows without new lookups.
 */
package wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;

public final class FundWithdrawViewHolder extends RecyclerView.ViewHolder {
    public final TextView statusText;
    public final ImageView statusIcon;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView requestIdText;
    public final TextView typeText;
    public final TextView methodText;
    public final TextView bankNameText;
    public final TextView accountNumberText;
    public final TextView ifscText;
    public final TextView holderNameText;

    /**
     * The bank ids are the same ones BankAccountViewHolder reads, so both row layouts name the
     * shared account fields alike.
     */
    public FundWithdrawViewHolder(View itemView) {
        super(itemView);
        statusText = itemView.findViewById(R.id.txt_status);
        statusIcon = itemView.findViewById(R.id.image_status);
        dateText = itemView.findViewById(R.id.txt_date);
        amountText = itemView.findViewById(R.id.txt_amount);
        requestIdText = itemView.findViewById(R.id.txt_request_id);
        typeText = itemView.findViewById(R.id.txt_type);
        methodText = itemView.findViewById(R.id.txt_method);
        // findViewById gives null for any id the inflated layout lacks, and that final field then
        // stays null for the holder's life.
        bankNameText = itemView.findViewById(R.id.txt_bank_name);
        accountNumberText = itemView.findViewById(R.id.txt_account_number);
        ifscText = itemView.findViewById(R.id.txt_ifsc_code);
        holderNameText = itemView.findViewById(R.id.txt_account_holder);
    }
}
