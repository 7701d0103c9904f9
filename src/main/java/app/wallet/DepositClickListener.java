/*
 * One click handler for the deposit screen, with the action index given at construction choosing
 * the branch. Indexes 0 and 5 to 8, and any other value, fill the amount field with a preset.
 * Index 4 opens the how-to video. Indexes 1, 2 and 3 check the typed amount against the fragment's
 * minAmount and maxAmount, then start a UPI app chooser, a Razorpay order or an Imbpay order. Each
 * paying path reads values that DepositLimitsCallback, BankListCallback and GatewayListCallback
 * stored on the fragment or in PaymentConfig.
 */
package app.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialogs.StatusDialog;

import com.torvivex.gamaapp.apppages.HowtoPlayvideoActivity;

import java.util.Base64;
import java.util.UUID;

import app.core.ButtonAction;
import app.core.LoadingDialog;
import app.login.mpin.VerifyOtpCallback;
import app.login.mpin.RazorpayOrderCallback;
import app.network.Api;
import app.network.RetrofitFactory;
import headers.HeaderUtils;
import com.google.gson.GsonBuilder;
import app.json.RequestParams;
import model.ResponseModel;
import app.config.PaymentConfig;
import app.prefs.SessionPrefs;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import validation.InputValidator;

public final class  DepositClickListener implements View.OnClickListener {
    public final AddPointFragment owner;

    /**
     * Preset mapping: 0 gives 20000, 5 gives 500, 6 gives 1000, 7 gives 2000, 8 gives 5000, and
     * any unmatched value, such as 9, gives 10000.
     */
    public final int action;

    public DepositClickListener(AddPointFragment owner,int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        StatusDialog installReferrer;
        Intent intent;
        switch(action) {
            // Written first but still only reached when no case below matches.
            default:
                this.owner.amountInput.setText("10000");
                break;
            case 8:
                this.owner.amountInput.setText("5000");
                break;
            case 7:
                this.owner.amountInput.setText("2000");
                break;
            case 6:
                this.owner.amountInput.setText("1000");
                break;
            case 5:
                this.owner.amountInput.setText("500");
                break;
            case 4:
                // Nothing happens until DepositInfoCallback has stored a non-empty link. The video
                // screen receives it under the extra key videolink.
                if (!this.owner.videoLink.equals("")) {
                    intent  = new Intent(this.owner.h(), HowtoPlayvideoActivity.class);
                    intent.putExtra("videolink", this.owner.videoLink);
                    this.owner.startActivity(intent);
                }
                break;
            case 3:
                // The checks run in order and stop at the first failure: empty, dot, comma, below
                // minimum, above maximum. With minAmount 100 and maxAmount 50000, "12.5" stops at
                // the dot check, "50" at the minimum and "60000" at the maximum. Only text without
                // a dot or comma reaches Double.parseDouble.
                if (InputValidator.textEquals(this.owner.amountInput, ""))  {
                    installReferrer = new StatusDialog("Please add valid points", "false");
                    installReferrer.show(this.owner.h());
                    installReferrer.g = new ConfirmDialogListener(installReferrer,0);
                } else if (this.owner.amountInput.getText().toString().trim().contains(".")) {
                    installReferrer = new StatusDialog("Please enter Number points value only", "false");
                    installReferrer.show(this.owner.h());
                    installReferrer.g = new CancelDialogListener(installReferrer, 0);
                } else if (this.owner.amountInput.getText().toString().trim().contains(",")) {
                    installReferrer = new StatusDialog("Please enter Number points value only", "false");
                    installReferrer.show(this.owner.h());
                    installReferrer.g = new ButtonAction(this,installReferrer, 21);
                } else if (Double.parseDouble(this.owner.amountInput.getText().toString().trim()) < this.owner.minAmount) {
                    installReferrer = new StatusDialog("Start Deposit with Minimum : " + this.owner.minAmount, "false");
                    installReferrer.show(this.owner.h());
                    installReferrer.g =  new ConfirmDialogListener(installReferrer, 1);
                }else if (Double.parseDouble(this.owner.amountInput.getText().toString().trim()) > this.owner.maxAmount) {
                    installReferrer = new StatusDialog("Maximum Points Can be Deposit : " + this.owner.maxAmount, "false");
                    installReferrer.show(this.owner.h());
                    installReferrer.g = new CancelDialogListener(installReferrer, 1);
                }else {
                    // Stored on the fragment before the request so that later handling can read
                    // the amount that was submitted.
                    String amountStr = this.owner.amountInput.getText().toString().trim();
                    owner.amountText = amountStr;
                    LoadingDialog pd = new LoadingDialog(23, null);
                    pd.show(owner.h());
                    // The built instance is discarded; the client below uses a plain Gson converter.
                    GsonBuilder adapterBuilder = new GsonBuilder();
                    adapterBuilder.registerTypeAdapter(ResponseModel.class, new PaymentModelAdapter(3));
                    adapterBuilder.create();
                    // The base URL can be overridden with the gamaapp.imb.url system property. A
                    // new Retrofit client is built on every click instead of using the shared
                    // ApiHolder.
                    Api imbApi = new Retrofit.Builder().baseUrl(System.getProperty("gamaapp.imb.url", "https://pay.imb.org.in/"))
                            .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
                    // A fresh random UUID, in its string form with dashes, is sent as the order id
                    // and also given to VerifyOtpCallback together with the loading dialog and the
                    // amount.
                    UUID orderId = UUID.randomUUID();
                    String mobile = SessionPrefs.getString(owner.h(), "usermobile");
                    String gatewayKey = PaymentConfig.imbGatewayKey;
                    String orderIdText = String.valueOf(orderId);
                    // The key and success URL come from PaymentConfig, which GatewayListCallback
                    // fills only when the Imbpay entry has a nonzero status.
                    imbApi.createImbPayOrder(mobile, gatewayKey, amountStr, orderIdText, PaymentConfig.imbSuccessUrl,
                                    SessionPrefs.getString(owner.h(), "userName"), "Deposit")
                            .enqueue(new VerifyOtpCallback(pd, owner, amountStr, orderIdText));

                }
                break;
            case 2:
                // Same order of checks as the Imbpay case; only the listener classes attached to
                // the dialogs differ.
                if (InputValidator.textEquals(this.owner.amountInput, ""))  {
                    installReferrer = new StatusDialog("Please add valid points", "false");
                    installReferrer.show(this.owner.h());
                    installReferrer.g = new RetryDialogListener(installReferrer, 0);
                } else if (this.owner.amountInput.getText().toString().trim().contains(".")) {
                    installReferrer = new StatusDialog("Please enter Number points value only", "false");
                    installReferrer.show(this.owner.h());
                    installReferrer.g = new DismissDialogListener(installReferrer, 0);
                } else if (this.owner.amountInput.getText().toString().trim().contains(",")) {
                    installReferrer = new StatusDialog("Please enter Number points value only", "false");
                    installReferrer.show(this.owner.h());
                    installReferrer.g = new ButtonAction(this,installReferrer, 19);
                }else if (Double.parseDouble(this.owner.amountInput.getText().toString().trim()) < this.owner.minAmount) {
                    installReferrer = new StatusDialog("Start Deposit with Minimum : " + this.owner.minAmount, "false");
                    installReferrer.show(this.owner.h());
                    installReferrer.g =  new RetryDialogListener(installReferrer, 1);
                }else if (Double.parseDouble(this.owner.amountInput.getText().toString().trim()) > this.owner.maxAmount) {
                    installReferrer = new StatusDialog("Maximum Points Can be Deposit : " + this.owner.maxAmount, "false");
                    installReferrer.show(this.owner.h());
                    installReferrer.g = new DismissDialogListener(installReferrer, 1);
                }else {
                    String amount = this.owner.amountInput.getText().toString().trim();
                    owner.amountText = amount;
                    LoadingDialog pd = new LoadingDialog(23, null);
                    pd.show(owner.h());
                    // The Basic credentials are the Razorpay key and secret joined by a colon and
                    // Base64-encoded. GatewayListCallback stores both only for an enabled Razorpay
                    // entry.
                    String credentials = PaymentConfig.razorpayKey + ":" + PaymentConfig.razorpayKeySecret;
                    String authHeader = HeaderUtils.concat("Basic ", Base64.getEncoder().encodeToString(credentials.getBytes()));

                        RequestParams payParams = new RequestParams();

                        // Appending "00" turns whole units into the smallest currency unit by
                        // string concatenation, so "500" becomes "50000". This is exact only
                        // because decimals and commas were rejected above.
                        payParams.put("amount", amount + "00");
                        payParams.put("currency", "INR");

                        RetrofitFactory.getRetrofit().create(Api.class)
                                .createPaymentOrder(authHeader,payParams).enqueue(new RazorpayOrderCallback(owner, amount, pd));

                }
                break;

            case 1:
                // Unlike cases 2 and 3, rejections here use plain AlertDialogs whose OK button
                // only closes them. The empty check is the outer if, and its message is in the
                // final else.
                if (!InputValidator.textEquals(this.owner.amountInput, "")) {
                    if (this.owner.amountInput.getText().toString().trim().contains(".")) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(this.owner.h());
                        alert.setTitle("ALERT").setMessage("Please enter Number points value only").setPositiveButton(android.R.string.ok, null).show();
                    } else if (this.owner.amountInput.getText().toString().trim().contains(",")) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(this.owner.h());
                        alert.setTitle("ALERT").setMessage("Please enter Number points value only").setPositiveButton(android.R.string.ok, null).show();
                    } else if (Double.parseDouble(this.owner.amountInput.getText().toString().trim()) < this.owner.minAmount) {
                        AlertDialog.Builder val = new AlertDialog.Builder(this.owner.h());
                        val.setTitle("ALERT").setMessage("Min point Add - " + this.owner.minAmount).setPositiveButton(android.R.string.ok, null).show();
                    } else if (Double.parseDouble(this.owner.amountInput.getText().toString().trim()) > this.owner.maxAmount) {
                        AlertDialog.Builder val = new AlertDialog.Builder(this.owner.h());
                        val.setTitle("ALERT").setMessage("Max point Add - " + this.owner.maxAmount).setPositiveButton(android.R.string.ok, null).show();
                    } else {
                        String amountStr = this.owner.amountInput.getText().toString().trim();
                        this.owner.amountText = amountStr;
                        // Disabled before launch so a second tap cannot start another payment.
                        // Nothing in this method enables it again.
                        this.owner.addPointButton.setEnabled(false);
                        // The UUID with its dashes removed, 32 hex characters, is the transaction
                        // reference tr.
                        UUID tid = UUID.randomUUID();
                        // The payee address pa is the upiPaymentId that BankListCallback stored
                        // from the last bank entry; the + "" turns it into a string.
                        Uri uri = Uri.parse("upi://pay").buildUpon()
                                .appendQueryParameter("pa",owner.upiPaymentId + "")
                                .appendQueryParameter("pn", "")
                                .appendQueryParameter("tr", tid.toString().replace("-", ""))
                                .appendQueryParameter("tn", "Transction")
                                .appendQueryParameter("am", amountStr)
                                .appendQueryParameter("cu", "INR")
                                .build();
                        intent = new Intent("android.intent.action.VIEW");
                        intent.setData(uri);
                        Intent chooser = Intent.createChooser(intent, "Pay with");
                        // The chooser goes through owner.resultLauncher, so the payment app's
                        // result comes back to whatever the fragment registered there.
                        owner.resultLauncher.launch(chooser);
                    }
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(this.owner.h());
                    alert.setTitle("ALERT").setMessage("PLEASE ADD VALID POINT").setPositiveButton(android.R.string.ok, null).show();
                }
                break;
            case 0:
                this.owner.amountInput.setText("20000");
                break;

        }

    }
}
