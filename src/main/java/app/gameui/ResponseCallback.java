/*
 * Decides what to do with a Retrofit reply according to kind. onResponse sends any bodiless reply
 * of kinds 0 to 3 to onFailure, which closes the loading dialog and nothing else. Otherwise those
 * kinds close the loader, parse the body as JSON, and show a StatusDialog with its msg and status
 * on the owner's screen. For the payment kind, each returned payment entry gets its own
 * non-cancelable wait dialog and its own order update request, which is then handed on to
 * UpiPaymentCallback. A malformed body, or one missing status or msg, makes the code rethrow the
 * JSONException as a RuntimeException out of onResponse.
 */
package app.gameui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;

import app.dialogs.StatusDialog;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.point.UpiGatewayActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.ButtonAction;
import app.core.LoadingDialog;
import app.core.PoolHolder;
import app.core.TaggedDispatcher;
import app.json.ParamNull;
import app.json.ParamPrimitive;
import app.json.ParamValue;
import app.json.RequestParams;
import app.login.mpin.VerifyOtpFragment;
import app.network.ApiHolder;
import app.payment.OrderPayments;
import app.payment.PaymentEntry;
import app.prefs.SessionPrefs;
import app.wallet.UpiPaymentCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback whose handling is chosen by `kind`. Kinds 0, 1 and 2 handle the bid replies
 * from BidDialog.submitBids for modes 0, 1 and the jackpot mode. Kind 3 handles an OTP reply for
 * VerifyOtpFragment; the code itself stays with the server. Any other kind handles a payment
 * status reply for UpiGatewayActivity. For kinds 0–3 the payload is the LoadingDialog to close;
 * for the other kinds it is the order id string.
 */
public final class ResponseCallback implements Callback {
    /**
     * Any kind above 3 takes the payment branch, and onFailure then does nothing for it.
     */
    public final int kind;
    public final Object owner;
    /**
     * The payload is a LoadingDialog for kinds 0 to 3 and a String order id for the rest, and each
     * branch casts it to match.
     */
    public final Object payload;

    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (kind) {
            case 0:
                ((LoadingDialog) payload).dismiss();
                return;
            case 1:
                ((LoadingDialog) payload).dismiss();
                return;
            case 2:
                ((LoadingDialog) payload).dismiss();
                return;
            case 3:
                ((LoadingDialog) payload).dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // An error status has no body: kinds 0–3 take it as a failure.
        if (kind <= 3 && response.body() == null) {
            onFailure(call, null);
            return;
        }
        switch (kind) {
            case 0:
                ((LoadingDialog) payload).dismiss();
                try {
                    // The body is a RequestParams, and its toString text is parsed again into a
                    // JSONObject so the status and msg keys can be read.
                    JSONObject jSONObject = new JSONObject(((RequestParams) response.body()).toString());
                    // Status is compared as the exact string "true". Any value other than "true"
                    // or "false" closes the loader and shows nothing.
                    if (jSONObject.getString("status").equals("true")) {
                        StatusDialog messageDialog = new StatusDialog(jSONObject.getString("msg"), jSONObject.getString("status"));
                        messageDialog.show(((BidDialog) owner).activity);
                        messageDialog.g = new PoolHolder(this, messageDialog, 11);
                    }
                    // Status cannot equal both strings, so at most one StatusDialog is shown for a
                    // reply.
                    if (jSONObject.getString("status").equals("false")) {
                        StatusDialog messageDialog2 = new StatusDialog(jSONObject.getString("msg"), jSONObject.getString("status"));
                        messageDialog2.show(((BidDialog) owner).activity);
                        messageDialog2.g = new ButtonAction(this, messageDialog2, 12);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            // Kinds 1 and 2 differ from kind 0 only in the handler objects they attach to the
            // shown dialog.
            case 1:
                ((LoadingDialog) payload).dismiss();
                try {
                    JSONObject jSONObject2 = new JSONObject(((RequestParams) response.body()).toString());
                    if (jSONObject2.getString("status").equals("true")) {
                        StatusDialog messageDialog3 = new StatusDialog(jSONObject2.getString("msg"), jSONObject2.getString("status"));
                        messageDialog3.show(((BidDialog) owner).activity);
                        messageDialog3.g = new LoadingDialog(this, 12, messageDialog3);
                    }
                    if (jSONObject2.getString("status").equals("false")) {
                        StatusDialog messageDialog4 = new StatusDialog(jSONObject2.getString("msg"), jSONObject2.getString("status"));
                        messageDialog4.show(((BidDialog) owner).activity);
                        messageDialog4.g = new PoolHolder(this, messageDialog4, 12);
                        return;
                    }
                    return;
                } catch (JSONException e2) {
                    throw new RuntimeException(e2);
                }
            case 2:
                ((LoadingDialog) payload).dismiss();
                try {
                    JSONObject jSONObject3 = new JSONObject(((RequestParams) response.body()).toString());
                    if (jSONObject3.getString("status").equals("true")) {
                        StatusDialog messageDialog5 = new StatusDialog(jSONObject3.getString("msg"), jSONObject3.getString("status"));
                        messageDialog5.show(((BidDialog) owner).activity);
                        messageDialog5.g = new LoadingDialog(this, 14, messageDialog5);
                    }
                    if (jSONObject3.getString("status").equals("false")) {
                        StatusDialog messageDialog6 = new StatusDialog(jSONObject3.getString("msg"), jSONObject3.getString("status"));
                        messageDialog6.show(((BidDialog) owner).activity);
                        messageDialog6.g = new PoolHolder(this, messageDialog6, 14);
                        return;
                    }
                    return;
                } catch (JSONException e3) {
                    throw new RuntimeException(e3);
                }
            case 3:
                ((LoadingDialog) payload).dismiss();
                try {
                    JSONObject jSONObject4 = new JSONObject(((RequestParams) response.body()).toString());
                    // For kind 3 only a "false" status shows a dialog; a "true" reply just closes
                    // the loader.
                    if (jSONObject4.getString("status").equals("false")) {
                        StatusDialog messageDialog7 = new StatusDialog(jSONObject4.getString("msg"), jSONObject4.getString("status"));
                        messageDialog7.show(((VerifyOtpFragment) owner).h());
                        messageDialog7.g = new LoadingDialog(this, 16, messageDialog7);
                        return;
                    }
                    return;
                } catch (JSONException e4) {
                    throw new RuntimeException(e4);
                }
            default:
                // This branch requires a 2xx status and a body of type OrderPayments; anything
                // else returns silently.
                if (response.isSuccessful() && response.body() != null) {
                    OrderPayments entity = (OrderPayments) response.body();
                    if (entity != null) {
                        Log.d("MainActivity", "Entity: " + entity.entity);
                        // One update request is sent per payment entry, and an empty list sends
                        // nothing.
                        for (PaymentEntry item : (List<PaymentEntry>) entity.items) {
                            final UpiGatewayActivity owner2 = (UpiGatewayActivity) owner;
                            String orderId = (String) payload;
                            // The dispatcher holds the wait dialog as its target and is passed to
                            // UpiPaymentCallback along with the activity.
                            TaggedDispatcher taggedDispatcher = new TaggedDispatcher(5);
                            taggedDispatcher.target = new Dialog(owner2);
                            ((Dialog) taggedDispatcher.target).requestWindowFeature(1);
                            ((Dialog) taggedDispatcher.target).setCancelable(false);
                            ((Dialog) taggedDispatcher.target).setContentView(R.layout.waitmessage);
                            ((Dialog) taggedDispatcher.target).getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            Window window = ((Dialog) taggedDispatcher.target).getWindow();
                            window.setLayout(-1, -1);
                            window.setGravity(17);
                            ((Dialog) taggedDispatcher.target).show();
                            RequestParams p = new RequestParams();
                            p.putString("env_type", "Prod");
                            p.putString("app_key", SessionPrefs.get(owner2, "appKey"));
                            p.putString("unique_token", SessionPrefs.get(owner2, "uniqueToken"));
                            p.putNumber("amount", item.amount / 100);
                            p.putString("txn_id", item.txnId);
                            p.putString("txn_ref", item.txnRef);
                            p.putString("status", item.status);
                            p.putString("method", item.method);
                            Boolean bool = item.captured;
                            // A missing captured flag is sent as an explicit JSON null instead of
                            // being left out.
                            ParamValue captured = bool == null ? ParamNull.INSTANCE : new ParamPrimitive(bool);
                            p.members.put("captured", captured);
                            // order_id is the payload string given at construction, and every
                            // entry of this reply uses the same one.
                            p.putString("order_id", orderId);
                            ApiHolder.getInstance().api.updateRzpayOrder(p).enqueue(new UpiPaymentCallback(owner2, taggedDispatcher));
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * The parameters come in the order owner, kind, payload, which differs from the field order.
     */
    public ResponseCallback(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
