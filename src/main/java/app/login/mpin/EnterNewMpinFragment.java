package app.login.mpin;

import actions.SubmitClickListener;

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
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.enternewpinlayout, viewGroup, false);
        this.mpinInput = (EditText) inflate.findViewById(R.id.edit_entermpin);
        this.nextButton = (AppCompatButton) inflate.findViewById(R.id.nextmobile);
        String mobile = this.p.getString("mobile");
        String userName = this.p.getString("user_name");
        this.nextButton.setOnClickListener(new SubmitClickListener(this, mobile, userName, 1));
        return inflate;
    }
}
