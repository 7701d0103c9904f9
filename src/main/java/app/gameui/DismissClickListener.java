package app.gameui;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;

    public final FilterDialog owner;
    @Override
    public final void onClick(View view) {
        // Only mode 0 dismisses, and owner.dialog must then hold a Dialog.
        switch (this.mode) {

            case 0:
                ((Dialog) owner.dialog).dismiss();
                break;

        }
    }

    public DismissClickListener(FilterDialog owner,int mode) {

        this.mode = mode;
        this.owner= owner;
    }

}
