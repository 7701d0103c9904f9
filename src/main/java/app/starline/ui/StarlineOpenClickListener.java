/*
 * Click handler for a starline game row: for gameType "2" it shows a MessageDialog with the game
 * name and open time, otherwise it opens StarlineDataScreen carrying the game. Both action
 * branches run the same steps.
 */
package app.starline.ui;

import android.content.Intent;
import android.view.View;

import app.dialogs.MessageDialog;
import app.gameui.MultiListAdapter;

import com.torvivex.gamaapp.starline.StarlineDataScreen;

public final class StarlineOpenClickListener implements View.OnClickListener {
   public final int action;
   public final String gameName;
   public final StarlineGameItem game;
   public final MultiListAdapter adapter;
   public final String gameType;
   public final int position;

   public StarlineOpenClickListener(MultiListAdapter adapter, String gameType, String gameName, int position, StarlineGameItem game, int action) {
      this.action = action;
      this.adapter = adapter;
      this.gameType = gameType;
      this.gameName = gameName;
      this.position = position;
      this.game = game;
   }

   @Override
   public void onClick(View view) {
      Intent intent;
      switch(this.action) {
      case 0:
         if(this.gameType.equals("2")) {
            // The open time comes from the adapter's item at position, not from the stored game,
            // so both must refer to the same row.
            String openTime = ((StarlineGameItem)this.adapter.items.get(this.position)).openTime;
            (new MessageDialog(this.gameName, openTime, "")).show(this.adapter.context);
         } else {
            intent = new Intent(this.adapter.context, StarlineDataScreen.class);
            // The game is passed as an extra under the key "stralineobject"; a reader must use
            // that exact spelling.
            intent.putExtra("stralineobject", this.game);
            // A new task, because adapter.context may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.adapter.context.startActivity(intent);
         }
         break;
      default:
         // Same steps as case 0, so any other action value gives the same result.
         if(this.gameType.equals("2")) {
            String openTime = ((StarlineGameItem)this.adapter.items.get(this.position)).openTime;
            (new MessageDialog(this.gameName, openTime, "")).show(this.adapter.context);
         } else {
            intent = new Intent(this.adapter.context, StarlineDataScreen.class);
            intent.putExtra("stralineobject", this.game);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.adapter.context.startActivity(intent);
         }
      }

   }
}
