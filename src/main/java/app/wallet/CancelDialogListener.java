package app.wallet;

import androidx.appcompat.widget.d4_2;

import com.torvivex.gamaapp.utils.MessageListener;

public final class CancelDialogListener implements MessageListener {
    public final int mode;
    public final d4_2 dialog;

    public CancelDialogListener(d4_2 dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm(String data) {
        int mode = this.mode;
        d4_2 dialog = this.dialog;
        switch (mode) {
            case 0:
                dialog.h();
                return;
            default:
                dialog.h();
                return;
        }
    }
}
