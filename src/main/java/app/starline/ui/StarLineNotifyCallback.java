/*
 * Saves a notification setting once the server confirms it: after a Retrofit reply, setting is
 * stored under starline_notification only when the status is "true".
 */
package app.starline.ui;

import app.json.RequestParams;
import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.starline.StarLineActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StarLineNotifyCallback implements Callback {
   public final StarLineActivity activity;
   public final String notificationTopic;
   public final int setting;

   public StarLineNotifyCallback(StarLineActivity activity, int setting) {
      this.activity = activity;
      this.notificationTopic = "starline_notification";
      this.setting = setting;
   }

   /**
    * A failed call saves nothing, so the stored setting keeps its earlier value.
    */
   @Override
   public void onFailure(Call call, Throwable error) {
   }

   @Override
   public void onResponse(Call call, Response response) {
      StarLineActivity activity = this.activity;
      String topic = this.notificationTopic;

      try {
         // setting is saved under "starline_notification" only when status is the string
         // "true". Any other status leaves the saved value alone.
         if((new JSONObject(((RequestParams)response.body()).toString())).getString("status").equals("true")) {
            int value = this.setting;
            SessionPrefs.saveInt(value, activity, topic);
         }

      } catch (JSONException e) {
         RuntimeException failure = new RuntimeException(e);
         throw failure;
      }
   }
}
