package app.gameui;

import com.torvivex.gamaapp.apppages.ChatActivity;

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
        ChatActivity ac = activity;
        try {
            JSONObject j = new JSONObject(((RequestParams) response.body()).toString());
            boolean b = j.getString("status").equals("true");
            if (b) {
                // Cleared before refilling, so each successful load replaces the list instead of
                // adding to it.
                ac.messages.clear();
                JSONArray cont = j.getJSONArray("user_data");
                for (int i = 0; i < cont.length(); i++) {
                    JSONObject jsonobject = cont.getJSONObject(i);
                    ChatMessage smessagesitem = new ChatMessage();

                    // support_id and file are read only to require them. An entry missing either
                    // throws after the list was cleared, leaving only the entries added so far.
                    jsonobject.getString("support_id");
                    smessagesitem.reply = jsonobject.getString("reply");
                    jsonobject.getString("file");
                    smessagesitem.insertDate = jsonobject.getString("insert_date");
                    smessagesitem.replyType = jsonobject.getString("reply_type");
                    ac.messages.add(smessagesitem);
                }
                ac.messageAdapter.notifyDataSetChanged();
            }
        } catch (
                JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public ChatLoadCallback(ChatActivity activity) {

        this.activity = activity;
    }
}
