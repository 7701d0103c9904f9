/*
 * Inflates the change-MPIN form and attaches a LengthWatcher with the same limits, 4 and 5, to
 * both the old and new MPIN fields. It hands the update button to a ClickHandler of kind 17
 * holding this fragment. The three view fields are public so that handler and SaveMpinCallback can
 * reach the fragment's inputs and host.
 */
package app.login.mpin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.torvivex.gamaapp.R;

import handlers.ClickHandler;

import watchers.LengthWatcher;

public class ChangeMpinFragment extends Fragment {
    public EditText newMpinInput;
    public EditText oldMpinInput;
    public Button updateButton;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_change_mpin, viewGroup, false);
        this.oldMpinInput = (EditText) inflate.findViewById(R.id.editoldmpin);
        this.newMpinInput = (EditText) inflate.findViewById(R.id.editnewmpin);
        this.updateButton = (Button) inflate.findViewById(R.id.updatempinbtn);
        // Both inputs use identical watcher arguments, so a change to the allowed MPIN length has
        // to be made in both lines.
        this.oldMpinInput.addTextChangedListener(new LengthWatcher(this.oldMpinInput, 4, 5));
        this.newMpinInput.addTextChangedListener(new LengthWatcher(this.newMpinInput, 4, 5));
        this.updateButton.setOnClickListener(new ClickHandler(17, this));
        return inflate;
    }
}
