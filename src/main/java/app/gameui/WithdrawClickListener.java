/*
 * Checks the withdraw amount typed into the EditText held in holder.scopes. An empty field, any
 * '.' or ',', or a value outside the limits sets the same error text showing both limits.
 * Otherwise the trimmed text goes to the MessageListener held in holder.factory. For example, with
 * limits 500 and 10000, "499", "10001" and "12.5" are rejected, while "500" and "10000" are passed
 * on.
 */
package app.gameui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import validation.InputValidator;
import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.MessageListener;

/**
 * Passes the typed amount as text to holder.factory's onConfirm only when it lies between minAmount
 * and maxAmount, both inclusive.
 */
public final class WithdrawClickListener implements View.OnClickListener {

    public final ComponentBuilder holder;

    public final Activity activity;

    public final int minAmount;
    public final int maxAmount;

    /**
     * Before the first click, holder must already hold an EditText in scopes and a MessageListener
     * in factory.
     */
    public WithdrawClickListener(ComponentBuilder holder, androidx.fragment.app.FragmentActivity activity, int minAmount, int maxAmount) {

        this.holder = holder;
        this.activity = activity;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
    }

    @Override
    public final void onClick(View it) {

        // The empty check comes first; each later branch reads and trims the field's text again.
        boolean isEmpty = InputValidator.textEquals(((EditText) this.holder.scopes), "");
        int maxAmount = this.maxAmount;
        int minAmount = this.minAmount;
        Context activity = this.activity;
        if (isEmpty) {
            ((EditText) this.holder.scopes).setError(activity.getResources().getString(R.string.minimum_withdraw_is) + " " + minAmount + activity.getResources().getString(R.string.maximum_withdraw_is) + " " + maxAmount);
            return;
        } else if (((EditText) this.holder.scopes).getText().toString().trim().contains(".")) {
            ((EditText) this.holder.scopes).setError(activity.getResources().getString(R.string.minimum_withdraw_is) + " " + minAmount + activity.getResources().getString(R.string.maximum_withdraw_is) + " " + maxAmount);
            return;
        } else if (((EditText) this.holder.scopes).getText().toString().trim().contains(",")) {
            ((EditText) this.holder.scopes).setError(activity.getResources().getString(R.string.minimum_withdraw_is) + " " + minAmount + activity.getResources().getString(R.string.maximum_withdraw_is) + " " + maxAmount);
            return;
        } else if (Double.parseDouble(((EditText) this.holder.scopes).getText().toString().trim()) < minAmount) {
            ((EditText) this.holder.scopes).setError(activity.getResources().getString(R.string.minimum_withdraw_is) + " " + minAmount + activity.getResources().getString(R.string.maximum_withdraw_is) + " " + maxAmount);
            return;
        } else {
            // The upper limit is inclusive: with a maximum of 10000, "10000" is confirmed and
            // "10001" falls through to the error below.
            if (Double.parseDouble(((EditText) this.holder.scopes).getText().toString().trim()) <= maxAmount) {
                ((MessageListener) this.holder.factory).onConfirm(((EditText) this.holder.scopes).getText().toString().trim());
                return;
            }
            ((EditText) this.holder.scopes).setError(activity.getResources().getString(R.string.minimum_withdraw_is) + " " + minAmount + activity.getResources().getString(R.string.maximum_withdraw_is) + " " + maxAmount);
            return;
        }


    }
}
