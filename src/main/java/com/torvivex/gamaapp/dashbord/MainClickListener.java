/*
 * Maps each dashboard menu action either to a MainActivity helper, which opens a fragment or the
 * dialog and returns at once, or to a screen class. Screen classes fall through to one
 * startActivity at the end.
 */
package com.torvivex.gamaapp.dashbord;

import android.content.Intent;
import android.view.View;

import com.torvivex.gamaapp.ContactUsActivity;
import com.torvivex.gamaapp.HowtoPlyActivity;
import com.torvivex.gamaapp.NotificationActivity;
import com.torvivex.gamaapp.apppages.ChatActivity;
import com.torvivex.gamaapp.kingjackpot.KingJackpotActivity;
import com.torvivex.gamaapp.point.PassbookHistory;
import com.torvivex.gamaapp.starline.StarLineActivity;

import app.login.mpin.ChangeMpinFragment;
import app.wallet.WalletFragment;

/**
 * The dashboard menu: 0 wallet, 1 starline, 2 king jackpot, 3 chat, 4 notices, 5 how to play,
 * 6 contact us, 7 change MPIN, 8 support dialog, 9 home, 11 passbook; 10 closes the support dialog.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Stays null only on paths that return before startActivity.
        Class screen = null;
        switch (this.action) {
            case 0: this.activity.showFragment(new WalletFragment()); return;
            case 1: screen = StarLineActivity.class; break;
            case 2: screen = KingJackpotActivity.class; break;
            case 3: screen = ChatActivity.class; break;
            case 4: screen = NotificationActivity.class; break;
            case 5: screen = HowtoPlyActivity.class; break;
            case 6: screen = ContactUsActivity.class; break;
            case 7: this.activity.showFragment(new ChangeMpinFragment()); return;
            case 8: this.activity.showSupport(); return;
            case 9: this.activity.showHome(); return;
            case 11: screen = PassbookHistory.class; break;
            // Every action without its own case, 10 included, dismisses the dialog held in
            // supportDialog.
            default: this.activity.supportDialog.dismiss(); return;
        }
        // Screens open on top of the dashboard, so Back returns to it, and its onResume reloads
        // the markets.
        this.activity.startActivity(new Intent(this.activity, screen));
    }
}
