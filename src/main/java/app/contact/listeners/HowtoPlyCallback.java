/*
 * Loads the list of languages for the how-to-play screen from the server, appends each entry to
 * the activity's list and refreshes its adapter. The loader passed in is dismissed on every path
 * that gets past parsing, and a failed request or a "false" status shows a StatusDialog with the
 * error text instead.
 */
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

public final class HowtoPlyCallback implements Callback {
    public final HowtoPlyActivity activity;
    public final LoadingDialog loader;

    public HowtoPlyCallback(HowtoPlyActivity activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // The loader is closed before the error dialog opens, so the two are never on screen
        // together.
        this.loader.dismiss();
        HowtoPlyActivity howtoPlyActivity = this.activity;
        // The status "false" is passed along with the text so the dialog shows it as a failure.
        StatusDialog dialog = new StatusDialog(howtoPlyActivity.getString(R.string.unable_to_load_data), "false");
        dialog.show(howtoPlyActivity);
        dialog.g = new PoolHolder(this, dialog, 10);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LoadingDialog loader = this.loader;
        HowtoPlyActivity activity = this.activity;
        try {
            JSONObject json = new JSONObject(((RequestParams) response.body()).toString());
            if (json.getString("status").equals("true")) {
                JSONArray array = json.getJSONArray("content");
                // Entries are appended without clearing the list first, so each successful
                // response adds its items after any already present.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    LanguageItem language = new LanguageItem();
                    language.title = entry.getString("language_eng");
                    language.subtitle = entry.getString("lenguage_org");
                    language.id = entry.getString("id");
                    activity.languages.add(language);
                }
                // The adapter is told once, after the whole array has been added, so the list
                // redraws a single time.
                activity.adapter.notifyDataSetChanged();
                loader.dismiss();
            }
            // A separate check rather than an else: a status that is neither "true" nor "false"
            // shows nothing but still reaches the dismiss below.
            if (json.getString("status").equals("false")) {
                StatusDialog dialog = new StatusDialog(json.getString("msg"), json.getString("status"));
                dialog.show(activity);
                dialog.g = new LoadingDialog(this, 10, dialog);
            }
            // Runs for every status that parses, so on "true" the loader is dismissed twice, here
            // and above.
            loader.dismiss();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
