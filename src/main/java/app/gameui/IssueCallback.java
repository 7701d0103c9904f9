/*
 * Handles the server reply to an issue report: the response body is read as JSON, and a "status"
 * of "true" opens ChatActivity with the returned "ticket_id" and then dismisses the adapter's
 * dialog. Any other status shows the "msg" text in a StatusDialog instead. The adapter supplies
 * the context for both paths.
 */
package app.gameui;

import android.app.Dialog;
import android.content.Intent;

import app.dialogs.StatusDialog;

import app.core.ButtonAction;
import app.json.RequestParams;

import com.torvivex.gamaapp.apppages.ChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A reported issue opens the chat of its new ticket and closes the support dialog.
 */
public final class IssueCallback implements Callback {
    public final ItemAdapter adapter;

    public IssueCallback(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // The body's toString() must yield JSON text; a null body throws here, and a missing
            // key throws JSONException, which is rethrown unchecked below.
            JSONObject json = new JSONObject(((RequestParams) response.body()).toString());
            if (json.getString("status").equals("true")) {
                Intent intent = new Intent(adapter.context, ChatActivity.class);
                intent.putExtra("ticket_id", json.getString("ticket_id"));
                adapter.context.startActivity(intent);
                if (adapter.dialog != null) {
                    ((Dialog) adapter.dialog).dismiss();
                }
                return;
            }
            StatusDialog dialog = new StatusDialog(json.getString("msg"), json.getString("status"));
            dialog.show(adapter.context);
            // The action, built from this callback and the dialog, is stored in the dialog's g
            // field only after show() has run.
            dialog.g = new ButtonAction(this, dialog, 22);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
