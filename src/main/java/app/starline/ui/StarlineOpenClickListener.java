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
   public final MultiListAdapter holder;
   public final String gameType;
   public final int position;

   public StarlineOpenClickListener(MultiListAdapter holder, String gameType, String gameName, int position, StarlineGameItem game, int action) {
      this.action = action;
      this.holder = holder;
      this.gameType = gameType;
      this.gameName = gameName;
      this.position = position;
      this.game = game;
   }

   @Override
   public void onClick(View view) {
      Intent intent;
      // Both actions do the same thing. Game type "2" shows a message with the open time; any
      // other type opens the detail screen with the game as an extra.
      switch(this.action) {
      case 0:
         if(this.gameType.equals("2")) {
            // The open time comes from the adapter's current item at position, not from the stored
            // game, so position must still be in range.
            String openTime = ((StarlineGameItem)this.holder.items.get(this.position)).openTime;
            (new MessageDialog(this.gameName, openTime, "")).show(this.holder.context);
         } else {
            intent = new Intent(this.holder.context, StarlineDataScreen.class);
            intent.putExtra("stralineobject", this.game);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), needed because
            // holder.context may not be an activity.
            intent.setFlags(268435456);
            this.holder.context.startActivity(intent);
         }
         break;
      default:
         if(this.gameType.equals("2")) {
            String openTime = ((StarlineGameItem)this.holder.items.get(this.position)).openTime;
            (new MessageDialog(this.gameName, openTime, "")).show(this.holder.context);
         } else {
            intent = new Intent(this.holder.context, StarlineDataScreen.class);
            intent.putExtra("stralineobject", this.game);
            intent.setFlags(268435456);
            this.holder.context.startActivity(intent);
         }
      }

   }
}
