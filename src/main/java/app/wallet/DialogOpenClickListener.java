/*
 * Opens one of two full-screen dialogs from the withdraw screen, depending on mode. Mode 0 opens a
 * contact dialog with two contact icons and a close icon; any other mode opens a withdrawal dialog
 * with cancel and submit buttons and an amount field. Each dialog is built inside a holder object
 * whose fields keep the dialog and its views, and the click listeners receive that holder.
 */
package app.wallet;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.torvivex.gamaapp.R;

import app.core.LoadingDialog;
import app.core.ServiceHolder;
import app.dialogs.DialogCloseListener;
import app.gameui.ComponentBuilder;
import app.gameui.ContactClickListener;
import app.gameui.WithdrawClickListener;

public final class DialogOpenClickListener implements View.OnClickListener {
    public final int mode;
    public final WithdrawFragment fragment;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        WithdrawFragment f = this.fragment;
        switch (mode) {
            case 0:
                ServiceHolder contactDialog = new ServiceHolder(4);
                androidx.fragment.app.FragmentActivity activity = f.h();
                Dialog dialog = new Dialog(activity);
                // Window feature 1 is Window.FEATURE_NO_TITLE. The dialog is not cancelable by
                // back press or outside touch, its background is transparent, and it fills the
                // screen (-1 is MATCH_PARENT), centered (17 is Gravity.CENTER).
                contactDialog.owner = dialog;
                ((Dialog) dialog).requestWindowFeature(1);
                ((Dialog) contactDialog.owner).setCancelable(false);
                ((Dialog) contactDialog.owner).setContentView(R.layout.callwhatappdialog);
                ((Dialog) contactDialog.owner).getWindow().setBackgroundDrawable(new ColorDrawable(0));

                Window window = ((Dialog) contactDialog.owner).getWindow();
                window.setLayout(-1, -1);
                window.setGravity(17);

                // The icon views are stored on the holder. whatsappid gets ContactClickListener
                // mode 0, callid gets mode 1, and closeimg gets a DialogCloseListener.
                contactDialog.items = ((Dialog) contactDialog.owner).findViewById(R.id.callid);
                contactDialog.callbacks = ((Dialog) contactDialog.owner).findViewById(R.id.whatsappid);
                contactDialog.factory = ((Dialog) contactDialog.owner).findViewById(R.id.closeimg);
                ((ImageView) contactDialog.callbacks).setOnClickListener(new ContactClickListener(contactDialog, activity, 0));
                ((ImageView) contactDialog.items).setOnClickListener(new ContactClickListener(contactDialog, activity, 1));
                ((ImageView) contactDialog.factory).setOnClickListener(new DialogCloseListener(5, contactDialog));
                ((Dialog) contactDialog.owner).show();
                break;
            default:
                ComponentBuilder builder = new ComponentBuilder();
                androidx.fragment.app.FragmentActivity activity2 = f.h();
                // The limits are copied when the dialog opens, so values that WithdrawInfoCallback
                // writes to the fragment afterwards do not reach this dialog's submit listener.
                int minWithdrawal = f.minWithdrawal;
                int maxWithdrawal = f.maxWithdrawal;
                Dialog dialog2 = new Dialog(activity2);
                // Uses the same window setup as the contact dialog: no title, not cancelable,
                // transparent, full screen and centered.
                builder.dependencies = dialog2;
                ((Dialog) dialog2).requestWindowFeature(1);
                ((Dialog) builder.dependencies).setCancelable(false);

                ((Dialog) builder.dependencies).setContentView(R.layout.withdraw_dialog);
                ((Dialog) builder.dependencies).getWindow().setBackgroundDrawable(new ColorDrawable(0));

                Window dialogWindow = ((Dialog) builder.dependencies).getWindow();
                dialogWindow.setLayout(-1, -1);
                dialogWindow.setGravity(17);
                // btncancle closes the dialog through DialogCloseListener and btnclose submits
                // through WithdrawClickListener with the copied limits; editpointadd is stored on
                // the builder.
                builder.name = ((Dialog) builder.dependencies).findViewById(R.id.btncancle);
                builder.interfaces = ((Dialog) builder.dependencies).findViewById(R.id.btnclose);
                builder.scopes = ((Dialog) builder.dependencies).findViewById(R.id.editpointadd);

                ((AppCompatButton) builder.name).setOnClickListener(new DialogCloseListener(12, builder));
                ((AppCompatButton) builder.interfaces).setOnClickListener(new WithdrawClickListener(builder, activity2, minWithdrawal, maxWithdrawal));
                ((Dialog) builder.dependencies).show();
                builder.factory = new LoadingDialog(this, 21, builder);

                break;
        }
    }

    public DialogOpenClickListener(WithdrawFragment w, int i) {
        this.mode = i;
        this.fragment = w;
    }
}
