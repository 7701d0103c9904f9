/*
 * Builds the add-points screen. onCreateView inflates the layout, shows the cached wallet amount
 * and sets the visibility of the three deposit buttons from the show flags. It then starts five
 * independent server requests, whose callbacks fill in balance, bank, gateway, limit and info
 * data. Every request carries env_type Prod and the app key read through SessionPrefs, and the
 * user-specific ones also carry the unique token. Clicks on all ten buttons go to
 * DepositClickListener, told apart only by an integer code, and submitPayment starts the Imb order
 * flow, handing its result to PaymentUrlCallback with the caller's JSON payload.
 */
package app.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;

import com.torvivex.gamaapp.R;

import contract.StartActivityForResult;

import app.core.LoadingDialog;

import handler.ActivityResultHandler;

import java.util.concurrent.atomic.AtomicReference;

import app.json.RequestParams;

import app.network.ApiHolder;

import org.json.JSONObject;

import app.prefs.SessionPrefs;

import retrofit2.Call;

import validation.InputValidator;

public class AddPointFragment extends androidx.fragment.app.Fragment {
    /**
     * Both limits start at DEFAULT_LIMIT, which is 0, and nothing in this class assigns them
     * again; the forward reference compiles because DEFAULT_LIMIT is a static compile-time
     * constant.
     */
    public int minAmount = DEFAULT_LIMIT;
    public int maxAmount = DEFAULT_LIMIT;
    public static final int DEFAULT_LIMIT = 0;
    public String amountText = "0";
    public String upiPaymentId = "";
    /**
     * Read only once, in onCreateView, where 0 hides the matching button with GONE and any other
     * value shows it. A fresh instance has all three at 0, so the buttons start hidden unless a
     * value is set before the view is built.
     */
    public int showAddButton = 0;
    public int showGatewayButton = 0;
    public int showImbButton = 0;
    public String videoLink = "";

    public EditText amountInput;
    public TextView walletText;
    public Button addPointButton;
    public Button gatewayButton;
    public Button gatewayImbButton;
    public Button howToButton;
    public AppCompatButton button500;
    public AppCompatButton button1000;
    public AppCompatButton button2000;
    public AppCompatButton button5000;
    public AppCompatButton button10000;
    public AppCompatButton button20000;

    /**
     * Final and assigned in the constructor, so it exists before the fragment is created, as the
     * registration check there requires.
     */
    public final ActivityResultLauncher resultLauncher;

    public AddPointFragment() {
        // Registers the activity-result launcher; must happen before the fragment is created.
        StartActivityForResult contract = new StartActivityForResult();
        ActivityResultHandler resultCallback = new ActivityResultHandler(1, this);
        ActivityResultRegistryProvider registryProvider = new ActivityResultRegistryProvider(this);
        // An mState above 1 means the fragment is past creation, and registration is then refused
        // with IllegalStateException.
        if (mState > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        // The same AtomicReference goes to the registration and to the launcher below, so the
        // launcher sees whatever the registration stores there, even after this constructor
        // returns.
        AtomicReference reference = new AtomicReference<>();
        OnPreAttachedListener registration = new OnPreAttachedListener(this, registryProvider, reference, contract, resultCallback);
        // At mState 0 or above the registration runs at once; below that it is queued in
        // mOnPreAttachedListeners instead.
        if (mState >= 0) {
            registration.onPreAttached();
        } else {
            mOnPreAttachedListeners.add(registration);
        }
        resultLauncher = new ActivityResultLauncher(this, reference, contract, 2);
    }

    /**
     * Only enqueues the balance request, so the answer arrives later in WalletBalanceCallback;
     * callers must not expect walletText to change before this returns.
     */
    public final void refreshWallet() {
        RequestParams params = InputValidator.create("env_type", "Prod");
        params.put("app_key", SessionPrefs.getValue(h(), "appKey"));
        params.put("unique_token", SessionPrefs.getValue(h(), "uniqueToken"));

        Call<RequestParams> call = ApiHolder.getInstance().api.getUserWalletBalance(params);
        call.enqueue(new WalletBalanceCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.activity_add_point, container, false);

        amountInput = view.findViewById(R.id.editpointadd);
        walletText = view.findViewById(R.id.textwallet);
        addPointButton = view.findViewById(R.id.addpointbtn);
        gatewayButton = view.findViewById(R.id.addpointbtnGateway);
        gatewayImbButton = view.findViewById(R.id.addpointbtnGatewayImb);
        howToButton = view.findViewById(R.id.howtoaddpoint);
        button500 = view.findViewById(R.id.btnfivhund);
        button1000 = view.findViewById(R.id.onethouse);
        button2000 = view.findViewById(R.id.twothouse);
        button5000 = view.findViewById(R.id.fivethouse);
        button10000 = view.findViewById(R.id.tenthoused);
        button20000 = view.findViewById(R.id.twentythous);

        // Shows the cached amount immediately, so the field is filled while the balance request is
        // still in flight.
        walletText.setText(SessionPrefs.getValue(h(), "wallet_amt"));

        if (showAddButton == 0) {
            addPointButton.setVisibility(View.GONE);
        } else {
            addPointButton.setVisibility(View.VISIBLE);
        }

        if (showGatewayButton == 0) {
            gatewayButton.setVisibility(View.GONE);
        } else {
            gatewayButton.setVisibility(View.VISIBLE);
        }

        if (showImbButton == 0) {
            gatewayImbButton.setVisibility(View.GONE);
        } else {
            gatewayImbButton.setVisibility(View.VISIBLE);
        }

        // The requests below run concurrently and may answer in any order, so none of their
        // callbacks can rely on another having finished.
        refreshWallet();

        RequestParams eeParams = new RequestParams();
        eeParams.put("env_type", "Prod");
        eeParams.put("app_key", SessionPrefs.getValue(h(), "appKey"));

        Call<RequestParams> callEe = ApiHolder.getInstance().api.getAdminBankDetails(eeParams);
        callEe.enqueue(new BankListCallback(this));

        RequestParams ttttParams = new RequestParams();
        ttttParams.put("env_type", "Prod");
        ttttParams.put("app_key", SessionPrefs.getValue(h(), "appKey"));

        Call<RequestParams> callTttt = ApiHolder.getInstance().api.paymentGatewayDetails(ttttParams);
        callTttt.enqueue(new GatewayListCallback(this));

        RequestParams blParams = new RequestParams();
        blParams.put("env_type", "Prod");
        blParams.put("app_key", SessionPrefs.getValue(h(), "appKey"));
        blParams.put("unique_token", SessionPrefs.getValue(h(), "uniqueToken"));

        Call<RequestParams> callBl = ApiHolder.getInstance().api.getLastFundRequestDetail(blParams);
        callBl.enqueue(new DepositLimitsCallback(this));

        RequestParams loParams = new RequestParams();
        loParams.put("env_type", "Prod");
        loParams.put("app_key", SessionPrefs.getValue(h(), "appKey"));
        loParams.put("unique_token", SessionPrefs.getValue(h(), "uniqueToken"));

        Call<RequestParams> callHi = ApiHolder.getInstance().api.getHowToPlay(loParams);
        callHi.enqueue(new DepositInfoCallback(this));

        // Codes 1 to 4 go to the add, gateway, Imb gateway and how-to buttons, and 5 to 9 go to
        // the preset buttons from 500 up to 10000; the 20000 button uses 0, not 10.
        addPointButton.setOnClickListener(new DepositClickListener(this, 1));

        gatewayButton.setOnClickListener(new DepositClickListener(this, 2));

        gatewayImbButton.setOnClickListener(new DepositClickListener(this, 3));

        howToButton.setOnClickListener(new DepositClickListener(this, 4));

        button500.setOnClickListener(new DepositClickListener(this, 5));

        button1000.setOnClickListener(new DepositClickListener(this, 6));

        button2000.setOnClickListener(new DepositClickListener(this, 7));

        button5000.setOnClickListener(new DepositClickListener(this, 8));

        button10000.setOnClickListener(new DepositClickListener(this, 9));

        button20000.setOnClickListener(new DepositClickListener(this, 0));

        return view;
    }

    /**
     * Shows a loader, then posts the amount and order id to createAddMoneyOrderImb. obj is not
     * sent: PaymentUrlCallback reads payment_url and orderId from it after a true status, so obj
     * must carry both keys.
     */
    public final void submitPayment(String amt, String orderId, JSONObject obj) {
        LoadingDialog loader = new LoadingDialog(23, null);
        loader.show(h());

        RequestParams params = new RequestParams();
        params.put("env_type", "Prod");
        params.put("app_key", SessionPrefs.getValue(h(), "appKey"));
        params.put("unique_token", SessionPrefs.getValue(h(), "uniqueToken"));
        params.put("amount", amt);
        params.put("orderid", orderId);

        Call<RequestParams> call = ApiHolder.getInstance().api.createAddMoneyOrderImb(params);
        call.enqueue(new PaymentUrlCallback(this, loader, obj));
    }
}
