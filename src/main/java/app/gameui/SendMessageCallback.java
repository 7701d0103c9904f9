/*
 * Handles the reply to a sent chat message. A reply with a body clears the input. When the status
 * is "true" it asks the activity to reload the messages. A failed call or an empty body does
 * nothing.
 */
package app.gameui;

import com.torvivex.gamaapp.apppages.ChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.json.RequestParams;

public final class SendMessageCallback implements Callback {
    public final ChatActivity activity;

    public SendMessageCallback(ChatActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }
        // Cleared for any reply with a body, even status "false", before the body is parsed.
        activity.messageInput.setText(null);
        try {
            JSONObject json = new JSONObject(((RequestParams) response.body()).toString());
            if (json.getString("status").equals("true")) {
                // Reloads the whole conversation from the server instead of appending the sent
                // text locally.
                activity.loadMessages();
            }
        } catch (
                JSONException e) {
            // A body that isn't JSON, or that has no status, is rethrown unchecked instead of
            // going to onFailure.
            throw new RuntimeException(e);
        }
    }
}
