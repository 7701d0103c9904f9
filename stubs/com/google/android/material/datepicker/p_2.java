// Stand-in for the material date picker's month: k its first day (UTC), l its month (0-11), m its year.
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class p_2 {
    public final Calendar k;
    public final int l;
    public final int m;

    public p_2(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.k = calendar;
        this.l = calendar.get(Calendar.MONTH);
        this.m = calendar.get(Calendar.YEAR);
    }

    // The month of that year, counted from 0.
    public static p_2 a(int year, int month) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, 1);
        return new p_2(calendar);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof p_2 && this.l == ((p_2) other).l && this.m == ((p_2) other).m;
    }

    @Override
    public int hashCode() {
        return this.m * 12 + this.l;
    }
}
