/*
 * Caches one notice row's title and message text views, looked up once when the holder is built so
 * that binding can set their text directly.
 */
package app.gameui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;

public final class NoticeViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView descriptionText;

    public NoticeViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.textnoticetitle);
        descriptionText = itemView.findViewById(R.id.textnoticemsg);
    }
}
