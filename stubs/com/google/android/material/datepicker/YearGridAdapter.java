// Stand-in for the material date picker's year grid adapter: the calendar whose years it lists.
package com.google.android.material.datepicker;

public final class YearGridAdapter {
    public final MaterialCalendar materialCalendar;

    public YearGridAdapter(MaterialCalendar materialCalendar) {
        this.materialCalendar = materialCalendar;
    }
}
