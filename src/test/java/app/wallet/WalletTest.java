/*
 * Runs the dashboard's wallet screens end to end under Robolectric against a local BackendServer.
 * It covers adding points through a UPI app, a web gateway or a hosted gateway page, withdrawing
 * points, and saving bank details. Before each test a fresh server starts and the user with mobile
 * M signs in. open then launches MainActivity and reaches a screen through the wallet menu, and
 * the helpers below use until to wait for the screen's own requests before typing or clicking.
 * Server state (wallet, deposits, orders, banks, withdrawals) is read back directly to check what
 * each flow recorded.
 */
package app.wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppRun.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.apppages.HowtoPlayvideoActivity;
import com.torvivex.gamaapp.dashbord.MainActivity;
import com.torvivex.gamaapp.point.ImbPaymentActivity;
import com.torvivex.gamaapp.point.UpiGatewayActivity;

import app.config.PaymentConfig;
import app.core.LoadingDialog;
import app.network.RetrofitFactory;
import java.util.Map;
import okhttp3.OkHttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Response;
import server.BackendServer;
import server.BackendState;
import validation.InputValidator;

/** Jobs 13 to 15, each opened from the dashboard's wallet menu. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Mobile number of the signed-in user, and also the key the server state uses to add points
     * and set the bank status.
     */
    static final String M = "9876543210";
    BackendServer server;
    BackendState.User user;

    @Before
    public void signedIn() throws Exception {
        server = server();
        user = signIn(server, M, "1234");
    }

    // Points added after the dashboard's load show only through the screen's own.
    Object open(int button, int points) {
        MainActivity main = launch(MainActivity.class);
        if (points > 0) server.state.addPoints(M, points);
        click(main.findViewById(R.id.menuwallet));
        click(main.findViewById(button));
        // Returns whatever fragment now occupies the frame layout, and callers cast it to the
        // screen they expect.
        return main.getFragmentManager().findFragmentById(R.id.framlayout);
    }

    AddPointFragment addPoints(String amount) {
        AddPointFragment f = (AddPointFragment) open(R.id.addfundfrag, 300);
        // Waiting for every loaded value (limit, wallet 300, video link, visible buttons) keeps
        // the later typing and clicks from racing the screen's own requests.
        until(() -> f.maxAmount == 50000 && f.walletText.getText().toString().equals("300") && !f.videoLink.isEmpty()
                && f.gatewayButton.getVisibility() == View.VISIBLE && f.addPointButton.getVisibility() == View.VISIBLE);
        f.amountInput.setText(amount);
        return f;
    }

    UpiGatewayActivity gatewayPage() {
        AddPointFragment f = addPoints("");
        click(f.button1000);
        click(f.gatewayButton);
        // next returns the activity started from the fragment's activity, which here is the
        // gateway page for the 1000 preset.
        return (UpiGatewayActivity) next(f.getActivity());
    }

    static void successPage(WebView view) {
        // Calls the page's WebViewClient as if the page at PaymentConfig.baseUrl plus success.html
        // had finished loading.
        shadowOf(view).getWebViewClient().onPageFinished(view, PaymentConfig.baseUrl + "success.html");
    }

    // Web links load in the payment page; any other link goes to the app that opens it.
    static void pageLinks(Activity page, WebView view) {
        for (String url : new String[]{"https://pay.example/step", "http://pay.example/step", "upi://pay?pa=shop%40upi"}) {
            WebResourceRequest request = new WebResourceRequest() {
                public Uri getUrl() { return Uri.parse(url); }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return true; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return Map.of(); }
            };
            // shouldOverrideUrlLoading returns true only for the upi link, which is handed on
            // instead of loading in the WebView.
            assertEquals(url.startsWith("upi"), shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request));
        }
        // The upi link was started for a result, with its data unchanged.
        assertEquals("upi://pay?pa=shop%40upi", shadowOf(page).getNextStartedActivityForResult().intent.getDataString());
    }

    @Test
    public void addPointsThroughTheGateway() {
        UpiGatewayActivity page = gatewayPage();
        String order = page.getIntent().getStringExtra("orderid");
        // The 1000 preset appears in the page URL as amount=100000, next to the order id the page
        // was started with.
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("order_id=" + order + "&amount=100000"));
        pageLinks(page, page.webView);
        // Unpaid, the success page reports nothing and the page stays.
        successPage(page.webView);
        // Waits until no OkHttp call is running, so the status check triggered by the success page
        // has completed, then idles to deliver its callback before checking that the page stays
        // open.
        until(() -> ((OkHttpClient) RetrofitFactory.getRetrofit().callFactory()).dispatcher().runningCallsCount() == 0);
        idle();
        assertFalse(page.isFinishing());
        assertEquals("0", user.deposits.get(0).status);
        // Once the server marks the order paid, the same success page finishes the activity and
        // adds 1000 to the 300 already held, giving 1300.
        assertTrue(server.markPaid(order));
        successPage(page.webView);
        until(page::isFinishing);
        assertEquals("1", user.deposits.get(0).status);
        assertEquals(1300, user.wallet);
    }

    @Test
    public void amountChecksAndPresets() {
        AddPointFragment f = addPoints("");
        Button[] presets = {f.button500, f.button1000, f.button2000, f.button5000, f.button10000, f.button20000};
        String[] values = {"500", "1000", "2000", "5000", "10000", "20000"};
        for (int i = 0; i < presets.length; i++) {
            click(presets[i]);
            assertEquals(values[i], f.amountInput.getText().toString());
        }
        String number = "Please enter Number points value only";
        // Cases in order are empty, a decimal, a grouping comma, below 100, above 50000, 99 after
        // a space, and a number beyond int range. The space is ignored, and the long number counts
        // as over the maximum.
        String[] input = {"", "1.5", "1,000", "99", "50001", " 99", "99999999999"};
        // Row 0 holds the UPI app button's wording and row 1 the wording shared by both gateway
        // buttons, chosen by Math.min(b, 1).
        String[][] expected = {{"PLEASE ADD VALID POINT", number, number, "Min point Add - 100", "Max point Add - 50000", "Min point Add - 100", "Max point Add - 50000"},
                {"Please add valid points", number, number, "Start Deposit with Minimum : 100", "Maximum Points Can be Deposit : 50000",
                        "Start Deposit with Minimum : 100", "Maximum Points Can be Deposit : 50000"}};
        Button[] pay = {f.addPointButton, f.gatewayButton, f.gatewayImbButton};
        for (int b = 0; b < pay.length; b++) {
            for (int i = 0; i < input.length; i++) {
                f.amountInput.setText(input[i]);
                click(pay[b]);
                AlertDialog dialog = alert();
                assertEquals(expected[Math.min(b, 1)][i], message(dialog));
                click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
                assertFalse(dialog.isShowing());
            }
        }
        // No refused amount reaches the server as an order.
        assertTrue(server.state.orders.isEmpty());
    }

    @Test
    public void upiAppAnswers() {
        AddPointFragment f = addPoints("");
        // A success answer, a failure answer, and no result data at all.
        String[] answers = {"txnId=T1&responseCode=00&Status=SUCCESS&txnRef=R1", "txnId=T2&responseCode=ZD&Status=FAILURE&txnRef=R2", null};
        String[] messages = {"received, points are added after verification", "Payment failed"};
        for (int i = 0; i < answers.length; i++) {
            f.amountInput.setText("500");
            click(f.addPointButton);
            Intent chooser = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
            Intent upi = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(upi.getDataString().matches("upi://pay\\?pa=gamaapp%40upi&.*&am=500&cu=INR"));
            shadowOf(f.getActivity()).receiveResult(chooser, Activity.RESULT_OK, answers[i] == null ? null : new Intent().putExtra("response", answers[i]));
            if (answers[i] != null) {
                AlertDialog dialog = alert();
                assertTrue(message(dialog).endsWith(messages[i]));
                click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            }
            // Each round waits until the add button is enabled again before the next payment.
            until(f.addPointButton::isEnabled);
        }
        // Three attempts leave two deposits: only the answered ones are recorded, with status 0
        // after success and 2 after failure.
        assertEquals(2, user.deposits.size());
        assertEquals("0", user.deposits.get(0).status);
        assertEquals("2", user.deposits.get(1).status);
    }

    @Test
    public void hostedGatewayPageAndHowToLink() {
        AddPointFragment f = addPoints("700");
        click(f.gatewayImbButton);
        ImbPaymentActivity page = (ImbPaymentActivity) next(f.getActivity());
        String order = page.getIntent().getStringExtra("orderid");
        // The hosted page loads the server's imb/pay path for the new order, and that order
        // already holds the typed 700.
        assertEquals(server.baseUrl + "imb/pay/" + order, shadowOf(page.webView).getLastLoadedUrl());
        pageLinks(page, page.webView);
        assertEquals(700, server.state.orders.get(order).amount);
        assertEquals("0", user.deposits.get(0).status);
        click(f.howToButton);
        Intent video = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(HowtoPlayvideoActivity.class.getName(), video.getComponent().getClassName());
        // The how-to button opens HowtoPlayvideoActivity with the video link the screen fetched
        // from the server.
        assertEquals(server.baseUrl + "video/2", video.getStringExtra("videolink"));
    }

    WithdrawFragment withdraw(int points, int bankStatus) {
        // Registers a bank account under the user's token, then sets its verification status
        // before the screen loads it.
        server.state.addBank(BackendState.json("unique_token", user.token, "ac_holder_name", "Ravi Kumar", "ac_number", "123456789",
                "ifsc_code", "SBIN0001234", "bank_name", "SBI", "branch_address", "Pune"));
        server.state.setBankStatus(M, bankStatus);
        WithdrawFragment f = (WithdrawFragment) open(R.id.widrowfundfrag, points);
        // Waits for the withdraw screen to load its 25000 limit and the bank status it keeps as
        // text.
        until(() -> f.maxWithdrawal == 25000 && f.verificationStatus.equals("" + bankStatus));
        return f;
    }

    Dialog amountDialog(WithdrawFragment f, String amount) {
        click(f.withdrawButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editpointadd)).setText(amount);
        // R.id.btnclose submits the typed amount, and the dialog is returned so callers can see
        // whether it stayed open.
        click(dialog.findViewById(R.id.btnclose));
        return dialog;
    }

    @Test
    public void withdrawPoints() {
        WithdrawFragment f = withdraw(2000, 1);
        assertEquals("2000", f.walletText.getText().toString());
        assertEquals("12:00 AM ~ 11:59 PM", f.timeText.getText().toString());
        String[] links = {"https://api.whatsapp.com/send?phone=919810000002", "tel:919810000001"};
        int[] buttons = {R.id.whatsappid, R.id.callid};
        for (int i = 0; i < 2; i++) {
            click(f.adminText);
            Dialog contact = ShadowDialog.getLatestDialog();
            click(contact.findViewById(buttons[i]));
            // Each contact button starts a view intent for its link and closes the contact dialog.
            assertEquals(links[i], shadowOf(f.getActivity()).getNextStartedActivity().getDataString());
            assertFalse(contact.isShowing());
        }
        assertFalse(amountDialog(f, "1500").isShowing());
        assertTrue(message(alert()).matches("Withdraw request WD\\d+ submitted"));
        // Withdrawing 1500 from 2000 leaves 500 in the wallet.
        assertEquals(500, user.wallet);
    }

    @Test
    public void withdrawBoundsAndRefusal() {
        WithdrawFragment f = withdraw(0, 0);
        // Every case is rejected inside the dialog with one error on the field: empty, decimal,
        // comma, below 500, above 25000, and beyond int range.
        for (String amount : new String[]{"", "499.5", "1,000", "499", "25001", "99999999999"}) {
            Dialog dialog = amountDialog(f, amount);
            assertEquals("Minimum withdraw is 500, maximum withdraw is 25000", ((EditText) dialog.findViewById(R.id.editpointadd)).getError().toString());
            click(dialog.findViewById(R.id.btncancle));
            assertFalse(dialog.isShowing());
        }
        // A leading space still passes the bounds, so this amount reaches the bank check, which
        // refuses because status 0 is not verified.
        amountDialog(f, " 25000");
        AlertDialog refusal = alert();
        assertEquals("Add a verified bank account before withdrawing", message(refusal));
        click(refusal.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(refusal.isShowing());
        assertTrue(user.withdrawals.isEmpty());
    }

    @Test
    public void serverErrorsAndBadRepliesKeepTheLimits() {
        AddPointFragment f = addPoints("");
        // refused() gives a failed response, and the callbacks are called directly, without a live
        // request.
        new DepositLimitsCallback(f).onResponse(null, refused());
        new DepositInfoCallback(f).onResponse(null, refused());
        assertEquals(50000, f.maxAmount);
        WithdrawFragment w = withdraw(2000, 1);
        new WithdrawInfoCallback(w, new LoadingDialog(23, null)).onResponse(null, refused());
        // A successful reply whose status is false is also ignored, so the limit and the time
        // window keep their defaults.
        new WithdrawInfoCallback(w, new LoadingDialog(23, null)).onResponse(null, Response.success(InputValidator.create("status", "false")));
        assertEquals(25000, w.maxWithdrawal);
        assertEquals("12:00 AM ~ 11:59 PM", w.timeText.getText().toString());
    }

    /**
     * Values follow the order in which fields() lists the form's fields: holder name, account
     * number, IFSC, bank name, branch.
     */
    static final String[] BANK = {"Ravi Kumar", "123456789", "SBIN0001234", "SBI", "Pune"};

    AddBankFragment bankForm() {
        AddBankFragment f = (AddBankFragment) open(R.id.addbankdetailsfrag, 0);
        // Waits for the loading dialog to close, and with no saved bank the saved-details layout
        // stays hidden.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, f.changeLayout.getVisibility());
        return f;
    }

    static EditText[] fields(AddBankFragment f, String... values) {
        EditText[] fields = {f.holderNameField, f.accountNumberField, f.ifscCodeField, f.bankNameField, f.branchNameField};
        for (int i = 0; i < fields.length; i++) fields[i].setText(values[i]);
        return fields;
    }

    @Test
    public void bankDetails() {
        AddBankFragment f = bankForm();
        fields(f, BANK);
        click(f.saveButton);
        until(() -> f.changeLayout.getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Ravi Kumar 123456789 SBIN0001234 SBI Pune", f.holderNameText.getText() + " " + f.accountNumberText.getText()
                + " " + f.ifscCodeText.getText() + " " + f.bankNameText.getText());
        assertEquals("Verification pending", f.verificationMessage.getText().toString());
        for (String state : new String[]{"Account verified", "Verification failed"}) {
            // Each pass raises the stored status by one, from pending 0 to verified 1 and then to
            // failed 2, and fetchBankStatus reads it again.
            server.state.setBankStatus(M, user.banks.get(0).verification + 1);
            f.fetchBankStatus();
            until(() -> f.verificationMessage.getText().toString().equals(state));
        }
        // Change swaps back to the entry form.
        click(f.changeButton);
        assertEquals(View.VISIBLE, f.saveLayout.getVisibility());
        assertEquals(View.GONE, f.changeLayout.getVisibility());
    }

    @Test
    public void bankFormChecks() {
        AddBankFragment f = bankForm();
        // Each round breaks one field and keeps the rest valid: a name too short, a four-digit
        // account, a ten-character IFSC, and empty bank and branch names.
        String[] wrong = {"Ravi", "1234", "SBIN000123", "", ""};
        int[] errors = {R.string.ac_name_length, R.string.invalid_bank_account_number, R.string.invalid_ifsc_code, R.string.bank_name, R.string.branch_name};
        for (int i = 0; i < wrong.length; i++) {
            String[] form = BANK.clone();
            form[i] = wrong[i];
            EditText[] fields = fields(f, form);
            click(f.saveButton);
            assertEquals(f.getString(errors[i]), fields[i].getError().toString());
        }
        // Long enough for the form, refused by the server: bank, branch and IFSC are cleared.
        fields(f, "Ravi Kumar", "123456789", "SBIN1001234", "SBI", "Pune");
        click(f.saveButton);
        until(() -> f.ifscCodeField.getText().length() == 0);
        // Holder name and account number are kept, while bank and branch come back empty.
        assertEquals("Ravi Kumar123456789", f.holderNameField.getText() + "" + f.accountNumberField.getText() + f.bankNameField.getText() + f.branchNameField.getText());
        // The refused form leaves no bank saved and the entry form visible.
        assertEquals(View.VISIBLE, f.saveLayout.getVisibility());
        assertTrue(user.banks.isEmpty());
    }
}
