// Stand-in for the material calendar: its constraints, the month shown (current, set by setCurrentMonth) and the selector shown (days or years).
package com.google.android.material.datepicker;

public class MaterialCalendar {
    public enum CalendarSelector {
        DAY, YEAR
    }

    public final CalendarConstraints calendarConstraints;
    public Month current;
    public CalendarSelector selector = CalendarSelector.DAY;

    public MaterialCalendar(CalendarConstraints calendarConstraints, Month current) {
        this.calendarConstraints = calendarConstraints;
        this.current = current;
    }

    public void setCurrentMonth(Month month) {
        // Only records it; the library also scrolls to that month.
        this.current = month;
    }

    public void setSelector(CalendarSelector selector) {
        this.selector = selector;
    }
}
