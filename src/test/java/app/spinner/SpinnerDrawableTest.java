/*
 * Exercises SpinnerDrawable and its SpinnerRing under Robolectric: starting and stopping the
 * animation, drawing the arc and arrow onto a recording canvas, blending between colour entries,
 * and moving on a colour and a turn at the end of each cycle. With the Choreographer paused,
 * animator frames run only when advance idles the main looper, so each test controls time exactly.
 * Tests set ring fields directly to place the arc before drawing or starting.
 */
package app.spinner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SpinnerDrawableTest {
    public final SpinnerDrawable spinner = new SpinnerDrawable(RuntimeEnvironment.getApplication());
    public final SpinnerRing ring = spinner.ring;
    public final StringBuilder drawn = new StringBuilder();

    // Records what draw paints.
    public final Canvas canvas = new Canvas() {
        @Override
        public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
            drawn.append("arc ").append(oval.toShortString()).append(' ').append(Math.round(start)).append(' ').append(Math.round(sweep)).append(' ').append(Integer.toHexString(paint.getColor())).append(';');
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            drawn.append("arrow;");
        }
    };

    // Frames wait for the clock; the first frame after start sets the start time.
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    public static void advance(long ms) {
        // Idling the main looper for the given time runs the frame callbacks that fall due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startTurnsTheRingAndStopResetsIt() {
        spinner.setBounds(0, 0, 100, 100);
        spinner.start();
        assertTrue(spinner.isRunning());
        advance(50);
        advance(333);
        assertEquals(54, spinner.rotation, 0.01f);
        spinner.stop();
        assertFalse(spinner.isRunning());
        // Stopping resets the end trim and the rotation to zero, so the values set below decide
        // what draw paints.
        assertEquals(0, ring.endTrim, 0);
        assertEquals(0, spinner.rotation, 0);
        ring.startTrim = 0.1f;
        ring.endTrim = 0.35f;
        ring.rotationOffset = 0.05f;
        ring.showArrow = true;
        spinner.draw(canvas);
        // The arc starts at (0.1 + 0.05) × 360 = 54 degrees and sweeps (0.35 - 0.1) × 360 = 90
        // degrees. The oval sits 1.25 inside each edge of the 100 by 100 bounds.
        assertEquals("arc [1.25,1.25][98.75,98.75] 54 90 ff000000;arrow;", drawn.toString());
    }

    @Test
    public void colourBlendsInTheLastQuarterTowardTheNextEntry() {
        ring.colors = new int[] {0xff000000, 0xffffffff, 0x00ff0000};
        ring.setColorIndex(0);
        // At three quarters of a cycle the blend has not yet begun, so the colour is still entry
        // 0.
        SpinnerDrawable.interpolateColor(0.75f, ring);
        assertEquals(0xff000000, ring.color);
        // Halfway through the last quarter, (0.875 - 0.75) / 0.25 = 0.5, black and white mix to 7f
        // in each channel.
        SpinnerDrawable.interpolateColor(0.875f, ring);
        assertEquals(0xff7f7f7f, ring.color);
        ring.setColorIndex(2);
        // From the last entry the next one wraps to index 0, and it is reached fully at the end of
        // the cycle.
        SpinnerDrawable.interpolateColor(1.0f, ring);
        assertEquals(0xff000000, ring.color);
    }

    @Test
    public void aVisibleArcShrinksFirstThenEachCycleMovesOnAColourAndATurn() {
        ring.colors = new int[] {0xff000000, 0xffffffff};
        ring.startTrim = 0.1f;
        ring.endTrim = 0.5f;
        ring.showArrow = true;
        spinner.start();
        assertTrue(spinner.running);
        // While the arc is still visible, the first pass runs 666 ms, which is half the 1332 ms
        // that the normal cycles below use.
        assertEquals(666, spinner.animator.getDuration());
        advance(50);
        advance(333);
        assertEquals(0.295f, ring.startTrim, 0.001f);
        assertEquals(0.5f, ring.rotationOffset, 0.001f);
        // When that first pass ends, the running flag drops, the arrow is hidden, the duration
        // doubles to 1332 ms and the colour moves to entry 1.
        advance(400);
        assertFalse(spinner.running);
        assertFalse(ring.showArrow);
        assertEquals(1332, spinner.animator.getDuration());
        assertEquals(1, ring.colorIndex);
        advance(50);
        advance(999);
        assertEquals(0xffffffff, ring.color);
        // seven eighths of a normal cycle: halfway from white to the next entry, black
        advance(166);
        assertEquals(0xff808080, ring.color);
        advance(167);
        // The end of the cycle wraps the colour back to entry 0 and advances startRotation to 1.
        assertEquals(0, ring.colorIndex);
        assertEquals(1, spinner.startRotation, 0);
        assertTrue(spinner.isRunning());
    }
}
