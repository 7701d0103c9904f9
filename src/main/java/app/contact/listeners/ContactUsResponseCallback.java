/*
 * Fills in the contact screen's phone, WhatsApp and e-mail values from the server's reply, which
 * ContactUsClickListener later reads when building its intents. Network failures are ignored, so
 * the activity keeps whatever values it had before.
 */
package app.contact.listeners;

import app.json.RequestParams;

import com.torvivex.gamaapp.ContactUsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContactUsResponseCallback implements Callback {
    public final ContactUsActivity activity;

    public ContactUsResponseCallback(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ContactUsActivity activity = this.activity;
        // A null body goes to the empty onFailure, leaving every field unchanged.
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }
        try {
            // A missing key makes getString throw, and the JSONException is rethrown unchecked.
            JSONObject json = new JSONObject(((RequestParams) response.body()).toString());
            // Only the exact string "true" updates the fields, and any other status leaves them as
            // they were.
            if (json.getString("status").equals("true")) {
                activity.mobileText.setText(json.getString("mobile_1"));
                // Both mobile_1 and the stored number come from the same key, so the shown text
                // and the dialed number always match.
                activity.mobileNumber = json.getString("mobile_1");
                activity.whatsappNumber = json.getString("whatsapp_no");
                activity.email = json.getString("email_1");
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
