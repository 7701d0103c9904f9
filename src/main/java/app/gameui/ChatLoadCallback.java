package app.gameui;

import com.torvivex.gamaapp.apppages.ChatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.json.RequestParams;

public final class ChatLoadCallback implements Callback {
    public final ChatActivity activity;

    @Override
    public final void onFailure(Call call, Throwable t) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }
        try {
            JSONObject json = new JSONObject(((RequestParams) response.body()).toString());
            if (json.getString("status").equals("true")) {
                // Read into a new list that replaces the old one, so each successful load replaces
                // the list instead of adding to it.
                ArrayList<ChatMessage> loaded = new ArrayList<>();
                JSONArray cont = json.getJSONArray("user_data");
                for (int i = 0; i < cont.length(); i++) {
                    JSONObject jsonobject = cont.getJSONObject(i);
                    ChatMessage message = new ChatMessage();

                    // support_id and file are read only to require them. An entry missing either
                    // fails the load and leaves the shown list as it was.
                    jsonobject.getString("support_id");
                    message.reply = jsonobject.getString("reply");
                    jsonobject.getString("file");
                    message.insertDate = jsonobject.getString("insert_date");
                    message.replyType = jsonobject.getString("reply_type");
                    loaded.add(message);
                }
                activity.messages.clear();
                activity.messages.addAll(loaded);
                activity.messageAdapter.notifyDataSetChanged();
            }
        } catch (
                JSONException e) {
            onFailure(call, e);
        }
    }

    public ChatLoadCallback(ChatActivity activity) {

        this.activity = activity;
    }
}
