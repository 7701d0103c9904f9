/*
 * Handles the video list reply for VideosActivity. When the status is "true", each entry becomes a
 * VideoItem added to the activity's videos, and the adapter is notified. When the status is
 * "false", the server's msg is shown in a StatusDialog. A failed call, an empty body or a JSON
 * error dismisses the loading dialog and shows the generic unable-to-load message. Entries are
 * added to the existing list, not swapped in, so a second successful load adds to the earlier
 * items.
 */
package app.gameui;

import app.dialogs.StatusDialog;

import app.core.LoadingDialog;
import app.core.PoolHolder;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.apppages.VideosActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.json.RequestParams;

public final class VideosCallback implements Callback {
    public final VideosActivity activity;
    public final LoadingDialog callback;

    @Override
    public final void onFailure(Call call, Throwable t) {
        callback.dismiss();
        StatusDialog object = new StatusDialog(activity.getString(R.string.unable_to_load_data), "false");
        object.show(activity);
        // g is set only after show() has run.
        object.g = new PoolHolder(this, object, 13);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }
        try {
            // A body that isn't valid JSON, or one with no "status", is taken as a failure below.
            JSONObject json = new JSONObject(((RequestParams) response.body()).toString());
            VideosActivity videosActivity = activity;
            LoadingDialog lhandle = callback;
            // The loading dialog is dismissed here and again after the status checks. A status
            // other than "true" or "false" only dismisses it.
            if (json.getString("status").equals("true")) {
                JSONArray cont = json.getJSONArray("content");
                // An entry that fails to parse stops the loop, but entries added before it stay in
                // videos, and onFailure doesn't notify the adapter.
                for (int i = 0; i < cont.length(); i++) {
                    JSONObject jo1 = cont.getJSONObject(i);
                    VideoItem svideoitem = new VideoItem();
                    svideoitem.content = jo1.getString("video_content");
                    svideoitem.link = jo1.getString("video_link");
                    // Read only to require it. An entry without "id" aborts parsing as a
                    // failure.
                    jo1.getString("id");
                    videosActivity.videos.add(svideoitem);
                }
                videosActivity.videoAdapter.notifyDataSetChanged();
                lhandle.dismiss();
            }

            if (json.getString("status").equals("false")) {
                // A "false" reply with no msg throws, which leads to the generic failure message
                // instead.
                StatusDialog object = new StatusDialog(json.getString("msg"), json.getString("status"));
                object.show(videosActivity);
                object.g = new LoadingDialog(this, 13, object);
            }
            lhandle.dismiss();
        } catch (
                JSONException e) {
            onFailure(call, e);
        }
    }

    /**
     * callback is the loading dialog that every path of this class dismisses.
     */
    public VideosCallback(VideosActivity activity, LoadingDialog callback) {

        this.activity = activity;
        this.callback = callback;
    }
}
