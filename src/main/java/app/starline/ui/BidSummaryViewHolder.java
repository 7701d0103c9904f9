/*
 * Row holder for the bid summary list, keeping the pana and point texts and the delete and final
 * layouts for the adapter to fill.
 */
package app.starline.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;

public final class BidSummaryViewHolder extends RecyclerView.ViewHolder {
   /**
    * These are cast to RelativeLayout, so a row whose ids point at other view types fails here
    * with ClassCastException.
    */
   public final RelativeLayout layoutDelete;
   public final RelativeLayout layoutFinal;
   public final TextView panaView;
   public final TextView pointView;

   public BidSummaryViewHolder(View view) {
      super(view);
      this.panaView = (TextView)view.findViewById(R.id.textpana);
      this.pointView = (TextView)view.findViewById(R.id.textpoint);
      TextView sessionView = (TextView)view.findViewById(R.id.textsession);
      ImageView deleteIcon = (ImageView)view.findViewById(R.id.textdelet);
      CardView bidCard = (CardView)view.findViewById(R.id.cardbidslay);
      this.layoutDelete = (RelativeLayout)view.findViewById(R.id.layoutdelet);
      this.layoutFinal = (RelativeLayout)view.findViewById(R.id.layoutrelfinal);
   }
}
