/*
 * Ends the UPI gateway screen once the payment request finishes: both outcomes dismiss the dialog
 * held by the dispatcher and finish the activity.
 */
package app.wallet;

import android.app.Dialog;

import app.core.TaggedDispatcher;
import com.torvivex.gamaapp.point.UpiGatewayActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpiPaymentCallback implements Callback {
    public final UpiGatewayActivity activity;
    public final TaggedDispatcher dialogHolder;

    @Override
    public final void onFailure(Call call, Throwable th) {
        ((Dialog) this.dialogHolder.target).dismiss();
        this.activity.finish();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ((Dialog) this.dialogHolder.target).dismiss();
        try {
            // The body is parsed only to confirm that it is JSON, and the result is discarded. A
            // parse failure throws before finish(), which leaves the activity open.
            new JSONObject(((app.json.RequestParams) response.body()).toString());
            this.activity.finish();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

public UpiPaymentCallback(UpiGatewayActivity upiGatewayActivity, TaggedDispatcher taggedDispatcher) {
        this.activity = upiGatewayActivity;
        this.dialogHolder = taggedDispatcher;
    }
}
