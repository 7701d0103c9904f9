/*
 * Clicking a year in the year grid moves the calendar to the same month of that year and switches
 * it back to the day view. If the resulting month falls outside the constraints, it is clamped to
 * the range's start or end.
 */
package app.gameui;

import static org.junit.Assert.*;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.YearGridAdapter;
import org.junit.Test;

public class YearClickTest {
    /**
     * Every case below is clamped against this range.
     */
    public final CalendarConstraints range = new CalendarConstraints(Month.create(2020, 3), Month.create(2024, 8));

    // The month the calendar shows after the year is clicked in its year grid.
    public Month click(int year, Month shown) {
        MaterialCalendar calendar = new MaterialCalendar(range, shown);
        calendar.setSelector(MaterialCalendar.CalendarSelector.YEAR);
        // The listener is wired to the adapter of the calendar it will change.
        new ActionClickListener(year, 6, new YearGridAdapter(calendar)).onClick(null);
        assertEquals(MaterialCalendar.CalendarSelector.DAY, calendar.selector);
        return calendar.current;
    }

    @Test
    public void clickedYearShowsTheSameMonthInTheDayView() {
        assertEquals(Month.create(2023, 5), click(2023, Month.create(2022, 5)));
    }

    @Test
    public void monthIsKeptInsideTheCalendarsRange() {
        // Month 1 of 2020 is before the start month 3, so the range's own start instance is
        // returned.
        assertSame(range.start, click(2020, Month.create(2022, 1)));
        // A year before the range also clamps to the start.
        assertSame(range.start, click(2019, Month.create(2022, 11)));
        assertEquals(Month.create(2020, 3), click(2020, Month.create(2022, 3)));
        assertEquals(Month.create(2024, 8), click(2024, Month.create(2022, 8)));
        // Month 9 of 2024 is past the end month 8, so the end instance is returned.
        assertSame(range.end, click(2024, Month.create(2022, 9)));
    }
}
