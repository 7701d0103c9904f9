/*
 * Looks up one video row's link text, heading text and card once, when the holder is created, so
 * binding can reuse them for every item the holder shows.
 */
package app.gameui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final TextView linkText;
    public final TextView headingText;
    public final CardView card;

    public VideoViewHolder(View itemView) {
        super(itemView);
        linkText = itemView.findViewById(R.id.textvideolink);
        headingText = itemView.findViewById(R.id.textHeading);
        card = itemView.findViewById(R.id.cardvideo);
    }
}
