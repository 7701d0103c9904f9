package app.contact.listeners;

import app.dialogs.StatusDialog;

import app.core.LoadingDialog;
import app.core.PoolHolder;

import app.gameui.LanguageItem;

import app.json.RequestParams;

import com.torvivex.gamaapp.HowtoPlyActivity;
import com.torvivex.gamaapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the how-to-play entries into the activity's list and closes the loading dialog once a
 * reply or a failure arrives.
 */
public final class HowtoPlyCallback implements Callback {
    public final HowtoPlyActivity activity;
    public final LoadingDialog callback;

    public HowtoPlyCallback(HowtoPlyActivity activity, LoadingDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        this.callback.dismiss();
        HowtoPlyActivity howtoPlyActivity = this.activity;
        // A network failure shows a local error text with status "false", the same status a failed
        // reply carries.
        StatusDialog dialog = new StatusDialog(howtoPlyActivity.getString(R.string.unable_to_load_data), "false");
        dialog.show(howtoPlyActivity);
        int i = 10;
        dialog.g = new PoolHolder(this, dialog, i);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LoadingDialog callback = this.callback;
        HowtoPlyActivity activity = this.activity;
        try {
            JSONObject json = new JSONObject(((RequestParams) response.body()).toString());
            if (json.getString("status").equals("true")) {
                JSONArray array = json.getJSONArray("content");
                // Entries are appended without clearing the list first, so each successful load
                // adds to what is already there.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    LanguageItem videoItem = new LanguageItem();
                    videoItem.title = entry.getString("language_eng");
                    // Keys must match the reply exactly, including the spelling "lenguage_org".
                    videoItem.subtitle = entry.getString("lenguage_org");
                    videoItem.id = entry.getString("id");
                    activity.itemList.add(videoItem);
                }
                activity.adapter.notifyDataSetChanged();
                callback.dismiss();
            }
            // A status other than "true" or "false" shows no dialog, but the loader is still
            // closed below.
            if (json.getString("status").equals("false")) {
                StatusDialog dialog = new StatusDialog(json.getString("msg"), json.getString("status"));
                dialog.show(activity);
                dialog.g = new LoadingDialog(this, 10, dialog);
            }
            callback.dismiss();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
