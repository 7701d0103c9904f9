/*
 * Two roles, selected by kind. Kind 23 is a progress indicator: show builds a new title-less
 * dialog around a ProgressBar, and dismiss closes it. Any other kind is a MessageListener on a
 * StatusDialog or a withdraw dialog; onConfirm closes that dialog and may start a request or
 * finish the bid screen, depending on owner and target.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import app.dialogs.StatusDialog;

import com.torvivex.gamaapp.utils.MessageListener;

import app.gameui.BidDialog;
import app.gameui.ComponentBuilder;
import app.gameui.ResponseCallback;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;
import app.wallet.DialogOpenClickListener;
import app.wallet.WithdrawRequestCallback;
import app.wallet.WithdrawFragment;
import validation.InputValidator;

/**
 * Kind 23 is the progress dialog shown while a request runs. Any other kind is the listener of
 * a message dialog made by owner, with target the dialog it closes.
 */
public final class LoadingDialog implements MessageListener {
    public final int kind;
    public final Object owner;
    public final Object target;
    public Dialog dialog;

    /**
     * For uses without an owner, such as the progress dialog.
     */
    public LoadingDialog(int kind, Object target) {
        this(null, kind, target);
    }

    public LoadingDialog(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each call makes a new Dialog and replaces the field, so dismiss reaches only the latest one.
     * Since it can't be cancelled, whatever follows the request must dismiss it.
     */
    public final void show(Context context) {
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(new ProgressBar(context));
        this.dialog.setCancelable(false);
        this.dialog.show();
    }

    public final void dismiss() {
        // Does nothing if show was never called or the dialog has already been closed.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onConfirm(String value) {
        switch (this.kind) {
            case 21:
                // The withdraw amount dialog (owner DialogOpenClickListener, target the dialog's
                // ComponentBuilder): closes it and requests the withdrawal of the amount.
                ((Dialog) ((ComponentBuilder) this.target).dependencies).dismiss();
                // The owner must be a DialogOpenClickListener whose fragment is the
                // WithdrawFragment that opened the dialog.
                WithdrawFragment fragment = ((DialogOpenClickListener) this.owner).fragment;
                LoadingDialog loader = new LoadingDialog(23, null);
                loader.show(fragment.h());
                RequestParams params = InputValidator.create("env_type", "Prod");
                params.put("app_key", SessionPrefs.getString(fragment.h(), "appKey"));
                params.put("unique_token", SessionPrefs.getString(fragment.h(), "uniqueToken"));
                // The confirmed text is sent as the amount exactly as it was typed.
                params.put("request_amount", value);
                // The new loader goes to WithdrawRequestCallback along with the request, since
                // nothing here closes it.
                ApiHolder.getInstance().api.requestUserWithdrawFund(params).enqueue(new WithdrawRequestCallback(fragment, loader));
                return;
            case 12:
            case 14:
                // A starline (12) or king jackpot (14) bid placed: as for a market bid, the bid
                // screen closes and the games behind it load again.
                ((StatusDialog) this.target).dismiss();
                ((BidDialog) ((ResponseCallback) this.owner).owner).activity.finish();
                return;
            default:
                ((StatusDialog) this.target).dismiss();
                return;
        }
    }
}
