/*
 * Click listener for the bid-history screen's controls, where action picks filter dialog, back,
 * next page or previous page; paging moves the activity's offset by pageSize and reloads.
 */
package app.starline.ui;

import android.view.View;

import app.gameui.FilterDialog;

import com.torvivex.gamaapp.starline.StarBitHistoryActivity;

public final class StarBitHistoryClickListener implements View.OnClickListener {
   public final int action;
   public final StarBitHistoryActivity activity;

   public StarBitHistoryClickListener(StarBitHistoryActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      switch(this.action) {
      case 0:
         (new FilterDialog()).showDialog(this.activity);
         break;
      case 1:
         this.activity.onBackPressed();
         break;
      case 2:
         StarBitHistoryActivity next = this.activity;
         // Next page has no upper bound; each click adds pageSize to offset.
         next.offset += next.pageSize;
         next.loadHistory();
         break;
      default:
         StarBitHistoryActivity previous = this.activity;
         int offset = previous.offset;
         int pageSize = previous.pageSize;
         int newOffset;
         // Previous page never goes below 0: offset 25 with pageSize 10 gives 15, while offset 10
         // or 5 gives 0.
         if(offset <= pageSize) {
            newOffset = 0;
         } else {
            newOffset = offset - pageSize;
         }

         previous.offset = newOffset;
         previous.loadHistory();
      }

   }
}
