// Stand-in for the activity library's ActivityResultLauncher that a fragment returns from its registration: launches through the registration once the fragment is attached.
package androidx.activity.result;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

import contract.StartActivityForResult;

/**
 * Final and fixed to an Intent input, while the library's launcher is abstract and generic and
 * also has unregister.
 */
public final class ActivityResultLauncher {

    public final Fragment fragment;
    public final AtomicReference reference;
    public final StartActivityForResult contract;
    public final int kind;

    public ActivityResultLauncher(Fragment fragment, AtomicReference reference, StartActivityForResult contract, int kind) {
        this.fragment = fragment;
        this.reference = reference;
        this.contract = contract;
        this.kind = kind;
    }

    public final void launch(Intent input) {
        Fragment.OnPreAttachedListener registration = (Fragment.OnPreAttachedListener) this.reference.get();
        if (registration == null) {
            throw new IllegalStateException("Operation cannot be started before fragment " + this.fragment + " is attached.");
        }
        registration.launch(input);
    }
}
