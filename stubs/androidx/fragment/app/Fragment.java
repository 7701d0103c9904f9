// Stand-in for the support library's Fragment under its short member names, on the platform's android.app.Fragment.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class Fragment extends android.app.Fragment {

    // Lifecycle state: -1 before attach, 0 attached, 1 created.
    public int k = -1;
    // Registrations made before attach; each runs its a() once the fragment attaches.
    public final ArrayList c0 = new ArrayList();
    // Registrations made (q_2), to which activity results come back.
    public final ArrayList d0 = new ArrayList();
    // The arguments given by Q.
    public Bundle p;

    /**
     * The fragment's view; none by default.
     */
    public View y(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * Called once the fragment is attached to its activity.
     */
    public void w(Context context) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.k = 0;
        for (Object registration : this.c0) {
            ((q_2) registration).a();
        }
        this.c0.clear();
        w(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.k = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return y(inflater, container);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Object registration : this.d0) {
            ((q_2) registration).deliver(requestCode, resultCode, data);
        }
    }

    public final FragmentActivity h() {
        return (FragmentActivity) getActivity();
    }

    public final Resources p() {
        return getResources();
    }

    public final String s(int resId) {
        return getString(resId);
    }

    public final void Q(Bundle arguments) {
        setArguments(arguments);
        this.p = arguments;
    }

    public final void R(Intent intent) {
        startActivity(intent);
    }
}
