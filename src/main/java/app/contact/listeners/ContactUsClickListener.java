/*
 * Handles taps on the contact screen's buttons, with one listener per button told apart by an
 * action code fixed at construction; the phone, WhatsApp and e-mail values are read from the
 * activity at tap time, so whatever ContactUsResponseCallback has stored by then is what the
 * intents carry.
 */
package app.contact.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvivex.gamaapp.ContactUsActivity;

public final class ContactUsClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and never changes after construction.
     */
    public final int action;
    public final ContactUsActivity activity;

    public ContactUsClickListener(ContactUsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // 0 goes back, 1 opens WhatsApp, 2 writes an e-mail, anything else dials the number
    @Override
    public final void onClick(View view) {
        int action = this.action;
        ContactUsActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The number is appended to the query string as stored.
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + activity.whatsappNumber);
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            case 2:
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("mailto:" + activity.email));
                // The chooser lets the user pick which mail app handles the mailto address.
                activity.startActivity(Intent.createChooser(intent, "E-mail"));
                return;
            default:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                Uri uri2 = Uri.parse("tel:" + activity.mobileNumber);
                activity.startActivity(new Intent("android.intent.action.DIAL", uri2));
                return;
        }
    }
}
