/*
 * Caches a support row's name text and the view that takes its clicks, both looked up once when
 * the holder is built.
 */
package app.gameui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;

/**
 * One row of the support dialog's list (layout supportitems).
 */
public final class SupportItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final View clickArea;

    public SupportItemViewHolder(View view) {
        super(view);
        this.nameText = view.findViewById(R.id.supportname);
        // clickArea is typed as a plain View, so the layout may use any view type for this id.
        this.clickArea = view.findViewById(R.id.supportclick);
    }
}
