/*
 * Finds a deposit row's views once per holder, so a RecyclerView adapter can rebind recycled rows
 * without repeating the lookups.
 */
package wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;

public final class FundDepositViewHolder extends RecyclerView.ViewHolder {
    public final TextView statusText;
    public final ImageView statusIcon;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView transactionIdText;
    public final TextView typeText;
    public final TextView methodText;

    /**
     * The status, date and amount ids are the ones the other wallet rows also use, so one id set
     * serves several row layouts; a missing id leaves its field null.
     */
    public FundDepositViewHolder(View itemView) {
        super(itemView);
        statusText = itemView.findViewById(R.id.txt_status);
        statusIcon = itemView.findViewById(R.id.image_status);
        dateText = itemView.findViewById(R.id.txt_date);
        amountText = itemView.findViewById(R.id.txt_amount);
        transactionIdText = itemView.findViewById(R.id.txt_transaction_id);
        typeText = itemView.findViewById(R.id.txt_type);
        methodText = itemView.findViewById(R.id.txt_method);
    }
}
