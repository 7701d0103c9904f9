/*
 * Drives BottomSheetDragCallback by hand against a BottomSheetBehavior whose offsets and sheet
 * reference are set in the constructor. It covers capture, drag range, clamping, slide offset and
 * where a released sheet settles. The expected results 3, 4, 5 and 6 are the library's state
 * constants for expanded, collapsed, hidden and half-expanded.
 */
package app.sheet;

import static org.junit.Assert.*;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.lang.ref.WeakReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetDragCallbackTest {
    public final View sheet = new View(RuntimeEnvironment.getApplication());
    public final BottomSheetBehavior behavior = new BottomSheetBehavior();
    public final BottomSheetDragCallback callback = new BottomSheetDragCallback(behavior);

    // Expanded at 100, half-expanded at 400, collapsed at 700, hidden at 1000.
    public BottomSheetDragCallbackTest() {
        behavior.D = 100;
        behavior.E = 400;
        behavior.G = 700;
        behavior.T = 1000;
        // The test's own sheet field keeps a strong reference, so the weak one held by the
        // behaviour is not cleared during a test.
        behavior.U = new WeakReference<>(sheet);
    }

    // The state the sheet settles in, released at top with these velocities.
    public int release(int top, float xVelocity, float yVelocity) {
        sheet.setTop(top);
        callback.onViewReleased(sheet, xVelocity, yVelocity);
        return behavior.L;
    }

    @Test
    public void dragAndFlingUpExpandTheSheet() {
        assertTrue(callback.tryCaptureView(sheet, 0));
        callback.onViewDragStateChanged(1);
        assertEquals(1, behavior.L);
        assertFalse(callback.tryCaptureView(sheet, 0));
        assertEquals(700, callback.getViewVerticalDragRange(sheet));
        assertEquals(100, callback.clampViewPositionVertical(sheet, 50, -50));
        // Top 400 gives a slide offset of (700 - 400) / (700 - 100) = 0.5 between the collapsed
        // and expanded tops.
        callback.onViewPositionChanged(sheet, 0, 400, 0, -300);
        assertEquals(0.5f, behavior.slideOffset, 0);
        assertEquals(3, release(400, 0, -1000));
        assertEquals(100, sheet.getTop());
        behavior.K = false;
        callback.onViewDragStateChanged(1);
        assertEquals(3, behavior.L);
    }

    @Test
    public void releaseSettlesByVelocityAndNearestOffset() {
        // With no half-expanded stop in play, 390 is 290 from 100 and 310 from 700, so the sheet
        // expands, while 410 is nearer 700. A vertical velocity smaller than the horizontal one
        // still leaves the nearest stop deciding.
        assertEquals(3, release(390, 0, 0));
        assertEquals(4, release(410, 300, 100));
        behavior.b = false;
        assertEquals(6, release(450, 0, -1000));
        assertEquals(3, release(350, 0, -1000));
        assertEquals(3, release(200, 0, 0));
        assertEquals(6, release(380, 0, 0));
        // From here the half-expanded top competes: 540 is 140 from 400 and 160 from 700, while
        // 560 is the reverse.
        assertEquals(6, release(540, 0, 0));
        assertEquals(4, release(560, 0, 0));
        // A downward velocity of 100 leaves both outcomes unchanged.
        assertEquals(6, release(540, 0, 100));
        assertEquals(4, release(560, 0, 100));
        behavior.I = true;
        assertEquals(1000, callback.getViewVerticalDragRange(sheet));
        assertEquals(5, release(700, 0, 2000));
        behavior.skipCollapsed = true;
        assertEquals(5, release(600, 0, 0));
        assertEquals(6, release(300, 0, 400));
        assertEquals(3, release(150, 0, 400));
    }
}
