/*
 * Handles the chat screen's clicks: mode 0 goes back, and any other mode sends the typed message.
 * A send fills request parameters with the stored app key and unique token, the activity's ticket
 * id and the text. It then enqueues the call with SendMessageCallback, which clears the input and
 * reloads the chat.
 */
package app.gameui;

import android.view.View;

import validation.InputValidator;
import app.network.ApiHolder;
import com.torvivex.gamaapp.apppages.ChatActivity;
import app.prefs.SessionPrefs;
import app.json.RequestParams;

public final class ChatClickListener implements View.OnClickListener {
    public final int mode;

    public final ChatActivity activity;
    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                activity.onBackPressed();
                break;
            }

            default: {
                // Sends only when the text has at least two characters, counted without trimming,
                // so a single character or an empty field is ignored with no feedback.
                if (activity.messageInput.getText().toString().length() > 1) {
                    RequestParams params = InputValidator.create("env_type", "Prod");
                    params.put( "app_key", SessionPrefs.get(activity, "appKey"));
                    params.put( "unique_token", SessionPrefs.get(activity, "uniqueToken"));
                    params.put( "ticket_id", activity.ticketId);
                    params.put( "msg", activity.messageInput.getText().toString());
                    ApiHolder.getInstance().api.sendUserChat(params).enqueue(new SendMessageCallback(activity));
                }
            }
        }
    }

    public ChatClickListener(ChatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;

    }
}
