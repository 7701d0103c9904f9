// Stand-in for the activity library's result launcher that a fragment returns from its registration: launches through the registration once the fragment is attached.
package androidx.activity.result;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q_2;

import java.util.concurrent.atomic.AtomicReference;

import contract.StartActivityForResult;

public final class e_2 {

    public final Fragment fragment;
    public final AtomicReference reference;
    public final StartActivityForResult contract;
    public final int kind;

    public e_2(Fragment fragment, AtomicReference reference, StartActivityForResult contract, int kind) {
        this.fragment = fragment;
        this.reference = reference;
        this.contract = contract;
        this.kind = kind;
    }

    public final void a(Intent input) {
        q_2 registration = (q_2) this.reference.get();
        if (registration == null) {
            throw new IllegalStateException("Operation cannot be started before fragment " + this.fragment + " is attached.");
        }
        registration.launch(input);
    }
}
