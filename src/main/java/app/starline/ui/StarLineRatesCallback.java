/*
 * Shows the starline game rates on StarLineActivity from a Retrofit reply, then dismisses the
 * loading dialog. Only a status of "true" updates the four rate views, each joining a _val_1 and
 * _val_2 pair from the first game_rates entry with a hyphen.
 */
package app.starline.ui;

import com.torvivex.gamaapp.starline.StarLineActivity;

import app.core.LoadingDialog;
import app.json.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StarLineRatesCallback implements Callback {
   public final LoadingDialog callback;
   public final StarLineActivity activity;

   public StarLineRatesCallback(StarLineActivity activity, LoadingDialog callback) {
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

      try {
         JSONObject object = new JSONObject(((RequestParams)response.body()).toString());
         if(object.getString("status").equals("true")) {
            // Only the first entry of game_rates is read; an empty array throws JSONException.
            JSONObject rates = object.getJSONArray("game_rates").getJSONObject(0);
            StringBuilder text = new StringBuilder();
            // Example: single_digit_val_1 "10" and single_digit_val_2 "95" show as "10-95".
            text.append(rates.getString("single_digit_val_1"));
            text.append("-");
            text.append(rates.getString("single_digit_val_2"));
            activity.singleDigitRate.setText(text.toString());
            text = new StringBuilder();
            text.append(rates.getString("single_pana_val_1"));
            text.append("-");
            text.append(rates.getString("single_pana_val_2"));
            activity.singlePanaRate.setText(text.toString());
            text = new StringBuilder();
            text.append(rates.getString("double_pana_val_1"));
            text.append("-");
            text.append(rates.getString("double_pana_val_2"));
            activity.doublePanaRate.setText(text.toString());
            text = new StringBuilder();
            text.append(rates.getString("tripple_pana_val_1"));
            text.append("-");
            text.append(rates.getString("tripple_pana_val_2"));
            activity.triplePanaRate.setText(text.toString());
         }
      } catch (JSONException e) {
         // The rethrow skips the dismiss below, so the dialog stays open after a parse error.
         RuntimeException failure = new RuntimeException(e);
         throw failure;
      }

      this.callback.dismiss();
   }
}
