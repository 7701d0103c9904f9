// Stand-in for the support library's Fragment, on the platform's android.app.Fragment (h() and p() are its activity and resources under short names); its OnPreAttachedListener is the deferred activity-result registration (registers on attach with the fragment's own registry, then launches through the platform fragment and hands results back to the callback).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import contract.StartActivityForResult;
import handler.ActivityResultHandler;

public class Fragment extends android.app.Fragment {

    // Lifecycle state: -1 before attach, 0 attached, 1 created.
    public int mState = -1;
    // Registrations made before attach; each runs its onPreAttached() once the fragment attaches.
    public final ArrayList mOnPreAttachedListeners = new ArrayList();
    // Registrations made, to which activity results come back.
    public final ArrayList activityResultRegistry = new ArrayList();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mState = 0;
        // Listeners run after super.onAttach here; androidx runs them in performAttach, before
        // onAttach is called.
        for (Object registration : this.mOnPreAttachedListeners) {
            ((OnPreAttachedListener) registration).onPreAttached();
        }
        this.mOnPreAttachedListeners.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mState = 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Object registration : this.activityResultRegistry) {
            ((OnPreAttachedListener) registration).deliver(requestCode, resultCode, data);
        }
    }

    public final FragmentActivity h() {
        return (FragmentActivity) getActivity();
    }

    public final Resources p() {
        return getResources();
    }

    /**
     * Finds the result registry a fragment registers with: the fragment's own list of registrations, to which its activity results come back.
     */
    public static final class ActivityResultRegistryProvider {

        public final Fragment fragment;

        public ActivityResultRegistryProvider(Fragment fragment) {
            this.fragment = fragment;
        }

        public final ArrayList apply() {
            return this.fragment.activityResultRegistry;
        }
    }

    /**
     * A deferred activity-result registration: registers on attach, then launches through the platform fragment and hands results back to the callback.
     */
    public static final class OnPreAttachedListener {

        public final Fragment fragment;
        public final ActivityResultRegistryProvider registryProvider;
        public final AtomicReference reference;
        public final StartActivityForResult contract;
        public final ActivityResultHandler callback;
        public int requestCode;

        public OnPreAttachedListener(Fragment fragment, ActivityResultRegistryProvider registryProvider, AtomicReference reference, StartActivityForResult contract, ActivityResultHandler callback) {
            this.fragment = fragment;
            this.registryProvider = registryProvider;
            this.reference = reference;
            this.contract = contract;
            this.callback = callback;
        }

        /**
         * Registers: the reference then holds this registration, which the launcher starts through.
         */
        public final void onPreAttached() {
            ArrayList registry = this.registryProvider.apply();
            registry.add(this);
            // The request code is the registry's size after the add, 1 for the first registration;
            // androidx generates random codes instead.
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
}
