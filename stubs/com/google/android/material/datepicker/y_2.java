// Stand-in for the material date picker's year grid adapter: the calendar (c) whose years it lists.
package com.google.android.material.datepicker;

public final class y_2 {
    public final k_2 c;

    public y_2(k_2 calendar) {
        this.c = calendar;
    }
}
