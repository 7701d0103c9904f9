/*
 * Builds the withdraw screen. The balance and admin number are filled from SessionPrefs, then two
 * independent requests are sent. The wallet-balance request goes to WithdrawInfoCallback along
 * with the loading dialog. The bank-status request goes to BankingStatusCallback, which fills
 * verificationStatus and activeBanking. The two responses can arrive in either order, and clicks
 * on the admin number and the withdraw button go to DialogOpenClickListener, with index 0 or 1.
 */
package app.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.torvivex.gamaapp.R;

import app.core.LoadingDialog;
import app.network.Api;
import app.network.ApiHolder;
import app.json.RequestParams;
import app.prefs.SessionPrefs;
import retrofit2.Call;

public class WithdrawFragment extends Fragment {
    public TextView walletText,adminText,timeText;
    public AppCompatButton withdrawButton;
    public String walletAmount = "0" ;
    /**
     * Both start at 0 and are never set in this class.
     */
    public int maxWithdrawal = 0, minWithdrawal = 0;
    /**
     * Empty strings mean the bank-status response has not arrived, failed, or did not report
     * status "true".
     */
    public String verificationStatus = "", activeBanking = "";
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.withdrawpoint_fragment,container,false);
        this.walletText = v.findViewById(R.id.textwallet);
        this.adminText = v.findViewById(R.id.testwhatsaap);
        this.timeText = v.findViewById(R.id.texttimetowidrol);
        this.withdrawButton = v.findViewById(R.id.withdrawbtn);
        this.walletText.setText(SessionPrefs.getString(h(),"wallet_amt"));
        // The stored admin number is shown with a leading "+".
        this.adminText.setText("+" + SessionPrefs.getString(h(),"adminmobile"));

            LoadingDialog pd = new LoadingDialog(23, null);
            pd.show(h());
            RequestParams rp = new RequestParams();
            ApiHolder apiHolder = ApiHolder.getInstance();
            Api apiService = apiHolder.api;
            rp.put("env_type", "Prod");
            rp.put("app_key", SessionPrefs.getString(h(),"appKey"));
            rp.put("unique_token", SessionPrefs.getString(h(),"uniqueToken"));
            Call<RequestParams> rpCall  = apiService.getUserWalletBalance(rp);
            rpCall.enqueue(new WithdrawInfoCallback(this,pd));

            // The second call gets its own RequestParams with the same three fields, and it is not
            // given the loading dialog.
            RequestParams rp2 = new RequestParams();
            ApiHolder apiHolder2 = ApiHolder.getInstance();
            Api apiService2 = apiHolder2.api;
            rp2.put("env_type", "Prod");
            rp2.put("app_key", SessionPrefs.getString(h(),"appKey"));
            rp2.put("unique_token", SessionPrefs.getString(h(),"uniqueToken"));
            Call<RequestParams> rpCall2  = apiService2.getUserBankDetailsStatus(rp2);
            rpCall2.enqueue(new BankingStatusCallback(this));

        adminText.setOnClickListener(new DialogOpenClickListener(this,0));
        withdrawButton.setOnClickListener(new DialogOpenClickListener(this,1));

        return v;
    }
}
