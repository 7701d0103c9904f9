package app.gameui;

import static org.junit.Assert.*;

import com.google.android.material.datepicker.c_2;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.datepicker.p_2;
import com.google.android.material.datepicker.y_2;
import org.junit.Test;

public class YearClickTest {
    public final c_2 range = new c_2(p_2.a(2020, 3), p_2.a(2024, 8));

    // The month the calendar shows after the year is clicked in its year grid.
    public p_2 click(int year, p_2 shown) {
        k_2 calendar = new k_2(range, shown);
        calendar.U(2);
        new ActionClickListener(year, 6, new y_2(calendar)).onClick(null);
        assertEquals(1, calendar.selector);
        return calendar.h0;
    }

    @Test
    public void clickedYearShowsTheSameMonthInTheDayView() {
        assertEquals(p_2.a(2023, 5), click(2023, p_2.a(2022, 5)));
    }

    @Test
    public void monthIsKeptInsideTheCalendarsRange() {
        assertSame(range.k, click(2020, p_2.a(2022, 1)));
        assertSame(range.k, click(2019, p_2.a(2022, 11)));
        assertEquals(p_2.a(2020, 3), click(2020, p_2.a(2022, 3)));
        assertEquals(p_2.a(2024, 8), click(2024, p_2.a(2022, 8)));
        assertSame(range.l, click(2024, p_2.a(2022, 9)));
    }
}
