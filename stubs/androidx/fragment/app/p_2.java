// Stand-in for the fragment library's lookup of the result registry a fragment registers with: the fragment's own list of registrations, to which its activity results come back.
package androidx.fragment.app;

import java.util.ArrayList;

public final class p_2 {

    public final Fragment fragment;

    public p_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public final ArrayList a() {
        return this.fragment.d0;
    }
}
