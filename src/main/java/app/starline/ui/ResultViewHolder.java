/*
 * Row holder for a starline game card that looks up the name, open result, status text, card and
 * play-button views once per row so binding can reuse them.
 */
package app.starline.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
   public final LinearLayout cardLayout;
   public final TextView nameView;
   public final TextView openResultView;
   public final RelativeLayout playLayout;
   public final TextView statusView;

   /**
    * Each lookup relies on the row layout holding the id with the cast type; a wrong type throws
    * ClassCastException.
    */
   public ResultViewHolder(View view) {
      super(view);
      this.nameView = (TextView)view.findViewById(R.id.bzrname);
      this.openResultView = (TextView)view.findViewById(R.id.openResult);
      this.cardLayout = (LinearLayout)view.findViewById(R.id.layoutcard);
      this.playLayout = (RelativeLayout)view.findViewById(R.id.playBtn);
      this.statusView = (TextView)view.findViewById(R.id.statusmsg);
   }
}
