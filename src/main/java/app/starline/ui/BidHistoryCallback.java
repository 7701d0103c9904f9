/*
 * Fills the StarBitHistoryActivity bid list from a Retrofit reply and then closes the loading
 * dialog. A missing body or a JSON error goes through onFailure, which only dismisses; a parsed
 * reply replaces the list only when status is the string "true" and bid_data is present.
 */
package app.starline.ui;

import app.core.LoadingDialog;
import app.json.RequestParams;

import com.torvivex.gamaapp.mainproject.BidItem;
import com.torvivex.gamaapp.starline.StarBitHistoryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BidHistoryCallback implements Callback {
   public final LoadingDialog callback;
   public final StarBitHistoryActivity activity;

   public BidHistoryCallback(StarBitHistoryActivity activity, LoadingDialog callback) {
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public void onFailure(Call call, Throwable error) {
      this.callback.dismiss();
   }

   @Override
   public void onResponse(Call call, Response response) {
      StarBitHistoryActivity activity = this.activity;
      if (response.body() == null) {
         onFailure(call, null);
         return;
      }

      try {
         JSONObject object = new JSONObject(((RequestParams)response.body()).toString());
         // Any other status, or a reply without bid_data, leaves the current list as it was.
         if(object.getString("status").equals("true") && object.has("bid_data")) {
            // The list is cleared before any entry is read, so an error partway through leaves
            // only the entries read before it.
            activity.bidList.clear();
            JSONArray bids = object.getJSONArray("bid_data");

            for(int index = 0; index < bids.length(); ++index) {
               // getString throws on any missing key, including bid_tx_id whose value is not
               // stored, which ends the loop through the catch below.
               JSONObject bid = bids.getJSONObject(index);
               BidItem item = new BidItem();
               item.result = bid.getString("result_date");
               item.gameName = bid.getString("game_name");
               item.pana = bid.getString("pana");
               item.session = bid.getString("session");
               item.digits = bid.getString("digits");
               item.closeDigits = bid.getString("closedigits");
               item.points = bid.getString("points");
               bid.getString("bid_tx_id");
               item.winStatus = bid.getString("pay_status");
               item.bidDate = bid.getString("bid_date");
               item.insertDate = bid.getString("insert_date");
               item.bidId = bid.getString("bid_id");
               item.openDeclared = bid.getString("open_decleare_status");
               activity.bidList.add(item);
               // The adapter is notified after each add rather than once at the end.
               activity.bidAdapter.notifyDataSetChanged();
            }
         }
      } catch (JSONException e) {
         // A reply that does not parse is taken as a failure, which dismisses the dialog.
         onFailure(call, e);
         return;
      }

      this.callback.dismiss();
   }
}
