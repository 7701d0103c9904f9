/*
 * Handles a contact dialog's two options. Mode 0 opens a WhatsApp send link built from the stored
 * whatsapp_no1 number, and any other mode opens the dialer with the stored adminmobile number.
 * Each mode starts its activity first and then dismisses the dialog held in dialogHolder.owner.
 */
package app.gameui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.ServiceHolder;
import app.prefs.SessionPrefs;

public final class ContactClickListener implements View.OnClickListener {
    public final int mode;

    public final ServiceHolder dialogHolder;
    public final Activity activity;
    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                Uri uri2 = Uri.parse("https://api.whatsapp.com/send?phone=" + SessionPrefs.get(activity, "whatsapp_no1"));
                Intent direction2 = new Intent(Intent.ACTION_VIEW, uri2);
                activity.startActivity(direction2);
                Dialog dialog2 = (Dialog) dialogHolder.owner;
                dialog2.dismiss();
                break;
            }

            default: {
                Uri uri = Uri.parse("tel:" + SessionPrefs.get(activity, "adminmobile"));
                // ACTION_DIAL only fills in the number in the dialer; it places no call, so no
                // call permission is needed.
                Intent direction = new Intent(Intent.ACTION_DIAL, uri);
                activity.startActivity(direction);
                Dialog dialog = (Dialog) dialogHolder.owner;
                dialog.dismiss();
            }
        }
    }

    public ContactClickListener(ServiceHolder dialogHolder, androidx.fragment.app.FragmentActivity activity, int mode) {
        this.mode = mode;
        this.dialogHolder = dialogHolder;
        this.activity = activity;


    }
}
