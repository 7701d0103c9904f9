/*
 * Loads the notices shown on the notification screen, replacing the activity's list with the
 * server's entries and refreshing its adapter. It also stores the finished call on the activity.
 * As with the how-to-play callback, a failed request or a "false" status shows a StatusDialog, and
 * the loader is dismissed once the reply has been parsed.
 */
package app.contact.listeners;

import app.dialogs.StatusDialog;

import app.core.ButtonAction;
import app.core.LoadingDialog;

import app.gameui.NoticeItem;

import app.json.RequestParams;

import com.torvivex.gamaapp.NotificationActivity;
import com.torvivex.gamaapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotificationCallback implements Callback {
    public final NotificationActivity activity;
    public final LoadingDialog loader;

    public NotificationCallback(NotificationActivity activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // Dismissing first keeps the loader from staying on screen behind the error dialog.
        this.loader.dismiss();
        NotificationActivity notificationActivity = this.activity;
        StatusDialog dialog = new StatusDialog(notificationActivity.getString(R.string.unable_to_load_data), "false");
        dialog.show(notificationActivity);
        dialog.g = new LoadingDialog(this, 11, dialog);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        NotificationActivity activity = this.activity;
        // The call is stored before parsing, so the activity holds the latest finished call even
        // if parsing then throws.
        activity.noticeCall = call;
        LoadingDialog loader = this.loader;
        try {
            JSONObject json = new JSONObject(((RequestParams) response.body()).toString());
            if (json.getString("status").equals("true")) {
                JSONArray array = json.getJSONArray("notices");
                // Clearing before refilling means the list shows only the latest response; for
                // example, a reply with 2 notices after one with 5 leaves exactly 2 entries.
                activity.noticeList.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    // Each notice is held in a NoticeItem, with its message and title.
                    NoticeItem notice = new NoticeItem();
                    notice.description = entry.getString("notice_msg");
                    notice.title = entry.getString("notice_title");
                    activity.noticeList.add(notice);
                }
                // A single notify after the loop redraws the list once for the whole batch.
                activity.adapter.notifyDataSetChanged();
                loader.dismiss();
            }
            // Checked on its own, not as an else, so a status other than "true" or "false" shows
            // no dialog.
            if (json.getString("status").equals("false")) {
                StatusDialog dialog = new StatusDialog(json.getString("msg"), json.getString("status"));
                dialog.show(activity);
                dialog.g = new ButtonAction(this, dialog, 11);
            }
            // Reached for every parsed status, so a "true" reply dismisses the loader a second
            // time.
            loader.dismiss();
        } catch (JSONException e) {
            // A missing key such as notice_title ends the loop part-way and surfaces as an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
