/*
 * Wallet hub screen. It inflates its layout and wires six image buttons to WalletClickListener,
 * giving each its own index so that one listener class serves every action.
 */
package app.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class WalletFragment extends androidx.fragment.app.Fragment {

    public ImageView bankChangeButton;
    public ImageView addBankDetailsButton;
    public ImageView addFundButton;
    public ImageView withdrawFundButton;
    public ImageView depositHistoryButton;
    public ImageView withdrawHistoryButton;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up by id right after inflation; an id missing from the layout leaves
        // its field null, and the setOnClickListener call below then throws.
        View rootView = inflater.inflate(com.torvivex.gamaapp.R.layout.fragment_point2, container, false);

        // Initialize your views here
        addFundButton = rootView.findViewById(com.torvivex.gamaapp.R.id.addfundfrag);
        withdrawFundButton = rootView.findViewById(com.torvivex.gamaapp.R.id.widrowfundfrag);
        addBankDetailsButton = rootView.findViewById(com.torvivex.gamaapp.R.id.addbankdetailsfrag);
        depositHistoryButton = rootView.findViewById(com.torvivex.gamaapp.R.id.funddeposithistfrag);
        withdrawHistoryButton = rootView.findViewById(com.torvivex.gamaapp.R.id.fundwidrohistfrag);
        bankChangeButton = rootView.findViewById(com.torvivex.gamaapp.R.id.bankchnagsgistr);

        // The indexes are 0 add fund, 1 withdraw, 2 add bank details, 3 deposit history, 4
        // withdraw history and 5 bank change; the index is the only thing that tells the six
        // listeners apart.
        addFundButton.setOnClickListener(new WalletClickListener(this,0));
        withdrawFundButton.setOnClickListener(new WalletClickListener(this,1));
        addBankDetailsButton.setOnClickListener(new WalletClickListener(this,2));
        depositHistoryButton.setOnClickListener(new WalletClickListener(this,3));
        withdrawHistoryButton.setOnClickListener(new WalletClickListener(this,4));
        bankChangeButton.setOnClickListener(new WalletClickListener(this,5));

        return rootView;
    }
}
