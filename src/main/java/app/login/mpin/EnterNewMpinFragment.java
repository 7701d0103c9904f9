/*
 * Shows a single new-MPIN field and wires the next button to a SubmitClickListener of kind 1,
 * carrying the mobile number and user name taken from the fragment arguments. VerifyOtpCallback
 * later reads mpinInput from this fragment to pass the typed MPIN to the OTP screen.
 */
package app.login.mpin;

import actions.SubmitClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.torvivex.gamaapp.R;

public class EnterNewMpinFragment extends Fragment {
    public EditText mpinInput;
    public AppCompatButton nextButton;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.enternewpinlayout, viewGroup, false);
        this.mpinInput = (EditText) inflate.findViewById(R.id.edit_entermpin);
        this.nextButton = (AppCompatButton) inflate.findViewById(R.id.nextmobile);
        // The fragment must be created with an arguments bundle; without one, getArguments()
        // returns null and this line throws NullPointerException.
        String mobile = getArguments().getString("mobile");
        String userName = getArguments().getString("user_name");
        this.nextButton.setOnClickListener(new SubmitClickListener(this, mobile, userName, 1));
        return inflate;
    }
}
