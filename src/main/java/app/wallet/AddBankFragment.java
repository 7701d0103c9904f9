package app.wallet;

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

    public EditText accountholder,accountmumber,ifsccode,bankname,branchname;
    public TextView accountnumbertxt,ifsctxt,banknametxt,accountholdertxt;
    public AppCompatButton savebtn,bank_change_btn;
    public LinearLayout layoutadd,layoutchange;

    public TextView txtverfymgs;
    public ImageView imageverfiy;

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.fragment_addbank_details,container,false);
        layoutadd = v.findViewById(R.id.layout_ac_save);
        accountholder = v.findViewById(R.id.edit_ac_holde_name);
        accountmumber = v.findViewById(R.id.edit_account_number);
        ifsccode = v.findViewById(R.id.edit_ifsc_code);
        bankname = v.findViewById(R.id.edit_bank_name);
        branchname = v.findViewById(R.id.edit_branch_name);
        savebtn = v.findViewById(R.id.btn_save);
        layoutchange = v.findViewById(R.id.layout_change);
        accountnumbertxt = v.findViewById(R.id.txt_account_number);
        ifsctxt = v.findViewById(R.id.txt_ifsc_code);
        banknametxt = v.findViewById(R.id.txt_bank_name);
        accountholdertxt = v.findViewById(R.id.txt_account_holder);
        bank_change_btn = v.findViewById(R.id.btn_bank_change);
        CardView card1 = v.findViewById(R.id.card_branch_name);
        CardView card2 = v.findViewById(R.id.card_bank_name);
        txtverfymgs = v.findViewById(R.id.txt_verification_msg);
        imageverfiy = v.findViewById(R.id.image_verification);
            fetchBankStatus();

        bank_change_btn.setOnClickListener(new BankDetailsClickListener(this, 0));

        savebtn.setOnClickListener(new BankDetailsClickListener(this, 1));

        return v;
    }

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
