// Stand-in for the fragment library's deferred activity-result registration: registers on attach, then launches through the platform fragment and hands results back to the callback.
package androidx.fragment.app;

import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import contract.StartActivityForResult;
import handler.ActivityResultHandler;

public final class q_2 {

    public final Fragment fragment;
    public final p_2 registryProvider;
    public final AtomicReference reference;
    public final StartActivityForResult contract;
    public final ActivityResultHandler callback;
    public int requestCode;

    public q_2(Fragment fragment, p_2 registryProvider, AtomicReference reference, StartActivityForResult contract, ActivityResultHandler callback) {
        this.fragment = fragment;
        this.registryProvider = registryProvider;
        this.reference = reference;
        this.contract = contract;
        this.callback = callback;
    }

    /**
     * Registers: the reference then holds this registration, which the launcher starts through.
     */
    public final void a() {
        ArrayList registry = this.registryProvider.a();
        registry.add(this);
        this.requestCode = registry.size();
        this.reference.set(this);
    }

    public final void launch(Intent input) {
        this.fragment.startActivityForResult(this.contract.createIntent(input), this.requestCode);
    }

    public final void deliver(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            this.callback.onActivityResult(resultCode, data);
        }
    }
}
