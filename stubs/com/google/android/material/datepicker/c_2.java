// Stand-in for the material date picker's constraints: the first (k) and last (l) month it offers.
package com.google.android.material.datepicker;

public final class c_2 {
    public final p_2 k;
    public final p_2 l;

    public c_2(p_2 start, p_2 end) {
        this.k = start;
        this.l = end;
    }
}
