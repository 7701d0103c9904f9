// Stand-in for the material calendar: its constraints (g0), the month shown (h0, set by T) and the selector shown (U: 1 days, 2 years).
package com.google.android.material.datepicker;

public class k_2 {
    public final c_2 g0;
    public p_2 h0;
    public int selector = 1;

    public k_2(c_2 constraints, p_2 current) {
        this.g0 = constraints;
        this.h0 = current;
    }

    public void T(p_2 month) {
        this.h0 = month;
    }

    public void U(int selector) {
        this.selector = selector;
    }
}
