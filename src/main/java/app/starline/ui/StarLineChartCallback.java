/*
 * Refreshes the StarLineActivity game list from a Retrofit chart reply and closes the loading
 * dialog. The call is stored on the activity first, even when the reply is empty or failed. A
 * missing body goes to onFailure, a body with no members is dismissed without parsing, and
 * otherwise the result array replaces gameList and the adapter is notified once after the loop.
 */
package app.starline.ui;

import com.torvivex.gamaapp.starline.StarLineActivity;

import app.core.LoadingDialog;
import app.json.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StarLineChartCallback implements Callback {
   public final LoadingDialog callback;
   public final StarLineActivity activity;

   public StarLineChartCallback(StarLineActivity activity, LoadingDialog callback) {
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public void onFailure(Call call, Throwable error) {
      this.callback.dismiss();
   }

   @Override
   public void onResponse(Call call, Response response) {
      StarLineActivity activity = this.activity;
      activity.lastCall = call;
      if (response.body() == null) {
         onFailure(call, null);
         return;
      }
      byte empty;
      // An empty body only dismisses the dialog, without touching the game list.
      if(((RequestParams)response.body()).members.size() == 0) {
         empty = 1;
      } else {
         empty = 0;
      }

      if(empty == 0) {
         try {
            JSONObject object = new JSONObject(((RequestParams)response.body()).toString());
            // A reply without web_starline_chart_url or result throws here, before gameList is
            // cleared.
            object.getString("web_starline_chart_url");
            JSONArray results = object.getJSONArray("result");
            activity.gameList.clear();

            for(int index = 0; index < results.length(); ++index) {
               JSONObject result = results.getJSONObject(index);
               // Every key read in this loop must be present, even those whose values are not
               // stored; one missing key throws partway through, after the clear.
               StarlineGameItem item = new StarlineGameItem();
               item.id = result.getString("game_id");
               item.gameName = result.getString("game_name");
               result.getString("game_name_hindi");
               item.openTime = result.getString("open_time");
               result.getString("open_time_sort");
               result.getString("close_time");
               result.getString("msg");
               item.status = result.getString("msg_status");
               item.result = result.getString("open_result");
               result.getString("time_srt");
               result.getString("close_time_srt");
               result.getString("close_result");
               activity.gameList.add(item);
            }

            activity.gameAdapter.notifyDataSetChanged();
         } catch (JSONException e) {
            RuntimeException failure = new RuntimeException(e);
            throw failure;
         }

         this.callback.dismiss();
      } else {
         this.callback.dismiss();
         return;
      }
   }
}
