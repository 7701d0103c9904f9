/*
 * Looks up a chat row's views once per holder and keeps them in fields, so binding code can fill a
 * row without repeated lookups. Each of the two sides has a message text, a date-time text and its
 * own container layout, grouped by the numbers 1 and 2.
 */
package app.gameui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;

public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    public final TextView messageText1;
    public final TextView dateTime1;
    public final TextView messageText2;
    public final TextView dateTime2;
    public final LinearLayout user2Layout;
    public final LinearLayout user1Layout;

    public ChatMessageViewHolder(View itemView) {
        super(itemView);
        messageText1 = itemView.findViewById(R.id.textmsg1);
        dateTime1 = itemView.findViewById(R.id.textmsgdtetime1);
        TextView userName1 = itemView.findViewById(R.id.textlusername1);
        messageText2 = itemView.findViewById(R.id.textmsg2);
        dateTime2 = itemView.findViewById(R.id.textmsgdtetime2);
        TextView userName2 = itemView.findViewById(R.id.textlusername2);
        user2Layout = itemView.findViewById(R.id.typeuser2);
        user1Layout = itemView.findViewById(R.id.typeuser1);
    }
}
