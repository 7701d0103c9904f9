// Stand-in for the material date picker's month: firstOfMonth its first day (UTC), month (0-11) and year.
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class Month {
    public final Calendar firstOfMonth;
    public final int month;
    public final int year;

    public Month(Calendar calendar) {
        // Keeps and changes the caller's calendar; the library keeps a copy.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.firstOfMonth = calendar;
        this.month = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
    }

    // The month of that year, counted from 0.
    public static Month create(int year, int month) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, 1);
        return new Month(calendar);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Month && this.month == ((Month) other).month && this.year == ((Month) other).year;
    }

    @Override
    public int hashCode() {
        return this.year * 12 + this.month;
    }
}
