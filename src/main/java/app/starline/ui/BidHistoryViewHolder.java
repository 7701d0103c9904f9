/*
 * Row holder for a bid-history item that looks up the message, thumbnail, bid id, market name,
 * points, pana, date and digit views once, so the adapter can fill them without repeated lookups.
 * It extends BidViewHolder, so it can be used wherever that holder type is expected.
 */
package app.starline.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivex.gamaapp.mainproject.BidViewHolder;

import com.torvivex.gamaapp.R;

public final class BidHistoryViewHolder extends BidViewHolder {
   public final TextView bazarCloseDigitView;
   public final TextView bazarDateView;
   public final TextView bazarDigitView;
   public final TextView bazarNameView;
   public final View bazarView;
   public final TextView bidDateView;
   public final TextView bidIdView;
   public final TextView messageView;
   public final TextView panaNameView;
   public final TextView pointBazarView;
   public final ImageView thumbView;

   /**
    * A field is null when the row layout lacks its id, because findViewById returns null then.
    */
   public BidHistoryViewHolder(View view) {
      super(view);
      this.messageView = (TextView)view.findViewById(R.id.bidmsg);
      this.thumbView = (ImageView)view.findViewById(R.id.bidthumb);
      this.bidIdView = (TextView)view.findViewById(R.id.bidId);
      this.bazarNameView = (TextView)view.findViewById(R.id.bzrname);
      this.pointBazarView = (TextView)view.findViewById(R.id.pointbzr);
      this.panaNameView = (TextView)view.findViewById(R.id.pananame);
      this.bidDateView = (TextView)view.findViewById(R.id.biddate);
      this.bazarDateView = (TextView)view.findViewById(R.id.bzrdate);
      this.bazarView = view.findViewById(R.id.bzrview);
      this.bazarDigitView = (TextView)view.findViewById(R.id.bzrdigit);
      this.bazarCloseDigitView = (TextView)view.findViewById(R.id.bzrclosedigit);
   }
}
