/*
 * Looks up a language row's title, subtitle and card views once by id, so each bind reuses them;
 * MultiListAdapter fills the texts and sets the card's click listener.
 */
package app.gameui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView subtitleText;
    public final CardView card;

    public LanguageViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.textlanguage);
        subtitleText = itemView.findViewById(R.id.textlanguageorg);
        card = itemView.findViewById(R.id.cardlanguage);
    }
}
