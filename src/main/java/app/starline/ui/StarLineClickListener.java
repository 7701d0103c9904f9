/*
 * Handles the starline screen's buttons: action 0 opens StarlineResultActivity, and any other
 * action acts as the back button.
 */
package app.starline.ui;

import android.content.Intent;
import android.view.View;

import com.torvivex.gamaapp.starline.StarLineActivity;
import com.torvivex.gamaapp.starline.StarlineResultActivity;

public final class StarLineClickListener implements View.OnClickListener {
   public final int action;
   public final StarLineActivity activity;

   public StarLineClickListener(StarLineActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      switch(this.action) {
      case 0:
         this.activity.startActivity(new Intent(this.activity, StarlineResultActivity.class));
         break;
      default:
         this.activity.onBackPressed();
      }

   }
}
