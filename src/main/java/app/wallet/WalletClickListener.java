/*
 * One listener class serves all six menu buttons, and each instance is built with its own code.
 * Codes 0 to 2 replace WalletFragment in its container with a new fragment. Codes 3, 4 and
 * everything else start a history activity on top.
 */
package app.wallet;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.BackStackRecord;

import com.torvivex.gamaapp.point.BankChangesHistoryActiviy;
import com.torvivex.gamaapp.point.FundDepositHistory;
import com.torvivex.gamaapp.point.FundWithdrawHistory;

/**
 * The wallet menu's buttons: 0 add points, 1 withdraw, 2 bank details (each takes the menu's place
 * in its frame, back returns to the menu), 3 deposit history, 4 withdraw history, 5 bank changes.
 */
public final class WalletClickListener implements View.OnClickListener {
    public final WalletFragment fragment;
    public final int code;

    public WalletClickListener(WalletFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (this.code) {
            case 0:
                // A fresh fragment is built on every click, so nothing carries over from an
                // earlier visit.
                show(new AddPointFragment());
                return;
            case 1:
                show(new WithdrawFragment());
                return;
            case 2:
                show(new AddBankFragment());
                return;
            case 3:
                this.fragment.startActivity(new Intent(this.fragment.h(), FundDepositHistory.class));
                return;
            case 4:
                this.fragment.startActivity(new Intent(this.fragment.h(), FundWithdrawHistory.class));
                return;
            // Any code above 4, not only 5, opens the bank changes history.
            default:
                this.fragment.startActivity(new Intent(this.fragment.h(), BankChangesHistoryActiviy.class));
        }
    }

    public final void show(androidx.fragment.app.Fragment next) {
        BackStackRecord transaction = new BackStackRecord(this.fragment.h().getSupportFragmentManager());
        // For a fragment added to a container, getId returns that container's id, so the new
        // fragment takes the same frame.
        transaction.replace(this.fragment.getId(), next);
        transaction.addToBackStack(null);
        // Passing false means no state loss is allowed: committing after the activity has saved
        // its state throws.
        transaction.commitInternal(false);
    }
}
