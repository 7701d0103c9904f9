/*
 * Builds the bank-details screen and asks the server for the user's current bank status as soon as
 * the view is inflated. onCreateView binds the form fields, read-only labels and buttons to public
 * fields, then calls fetchBankStatus. fetchBankStatus shows a LoadingDialog and enqueues
 * getUserBankDetailsStatus with a BankVerifyCallback that holds both this fragment and the dialog.
 * The change and save buttons share one BankFormClickListener class and differ only by the index
 * passed in.
 */
package app.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.torvivex.gamaapp.R;

import app.core.LoadingDialog;
import app.network.Api;
import app.network.ApiHolder;
import app.json.RequestParams;
import app.prefs.SessionPrefs;
import retrofit2.Call;

public class AddBankFragment extends Fragment {

    /**
     * Public so that BankFormClickListener and BankVerifyCallback, which get this fragment, can
     * read the form and fill the labels directly.
     */
    public EditText holderNameField,accountNumberField,ifscCodeField,bankNameField,branchNameField;
    public TextView accountNumberText,ifscCodeText,bankNameText,holderNameText;
    public AppCompatButton saveButton,changeButton;
    public LinearLayout saveLayout,changeLayout;

    public TextView verificationMessage;
    public ImageView verificationImage;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_addbank_details,container,false);
        saveLayout = v.findViewById(R.id.layout_ac_save);
        holderNameField = v.findViewById(R.id.edit_ac_holde_name);
        accountNumberField = v.findViewById(R.id.edit_account_number);
        ifscCodeField = v.findViewById(R.id.edit_ifsc_code);
        bankNameField = v.findViewById(R.id.edit_bank_name);
        branchNameField = v.findViewById(R.id.edit_branch_name);
        saveButton = v.findViewById(R.id.btn_save);
        changeLayout = v.findViewById(R.id.layout_change);
        accountNumberText = v.findViewById(R.id.txt_account_number);
        ifscCodeText = v.findViewById(R.id.txt_ifsc_code);
        bankNameText = v.findViewById(R.id.txt_bank_name);
        holderNameText = v.findViewById(R.id.txt_account_holder);
        changeButton = v.findViewById(R.id.btn_bank_change);
        CardView card1 = v.findViewById(R.id.card_branch_name);
        CardView card2 = v.findViewById(R.id.card_bank_name);
        verificationMessage = v.findViewById(R.id.txt_verification_msg);
        verificationImage = v.findViewById(R.id.image_verification);
            // Sent only after every field is bound, since BankVerifyCallback receives this
            // fragment and works through these fields.
            fetchBankStatus();

        // Both buttons use the same listener class; the second argument, 0 here and 1 for save, is
        // the only thing that tells them apart.
        changeButton.setOnClickListener(new BankFormClickListener(this, 0));

        saveButton.setOnClickListener(new BankFormClickListener(this, 1));

        return v;
    }

    /**
     * Each call opens a new LoadingDialog and hands it to the callback, which is the only holder
     * of it once this returns. The request carries the fixed value "Prod" plus the app key and
     * unique token read from SessionPrefs.
     */
    public final void fetchBankStatus(){

            LoadingDialog loadingDialog = new LoadingDialog(23, null);
            loadingDialog.show(h());
            RequestParams rp = new RequestParams();
            ApiHolder apiHolder = ApiHolder.getInstance();
            Api apiService = apiHolder.api;
            rp.put("env_type", "Prod");
            rp.put("app_key", SessionPrefs.getString(h(),"appKey"));
            rp.put("unique_token", SessionPrefs.getString(h(),"uniqueToken"));
            Call<RequestParams> rpCall  = apiService.getUserBankDetailsStatus(rp);
            rpCall.enqueue(new BankVerifyCallback(this, loadingDialog));

    }
}
