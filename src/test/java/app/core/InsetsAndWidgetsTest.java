/*
 * Checks how views consume or pass on window insets and how several helpers set up widgets.
 * Covered are which sides become padding, when a view starts drawing, whether a handler works on a
 * copy of the padding, and how a removed view finally leaves its parent.
 */
package app.core;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import app.insets.InsetsSnapshot;
import app.layout.InsetPaddingView;
import app.widget.MenuPresenter;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import widget.PaddingState;

@RunWith(RobolectricTestRunner.class)
public class InsetsAndWidgetsTest {
    public final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only system-window insets are set; every other inset type keeps its default.
     */
    public static WindowInsets insets(int left, int top, int right, int bottom) {
        return new WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, top, right, bottom)).build();
    }

    public static String padding(View view) {
        return view.getPaddingLeft() + "," + view.getPaddingTop() + "," + view.getPaddingRight() + "," + view.getPaddingBottom();
    }

    @Test
    public void navigationViewTakesTheInsets() {
        NavigationView navigation = new NavigationView(context);
        navigation.foreground = new ColorDrawable(0xff000000);
        // The full rectangle is kept in insetRect, but the menu takes only top and bottom, and the
        // insets come back consumed.
        WindowInsets left = navigation.dispatchApplyWindowInsets(insets(1, 24, 3, 48));
        assertEquals(new Rect(1, 24, 3, 48), navigation.insetRect);
        assertEquals("0,24,0,48", padding(navigation.presenter.menuView));
        assertFalse(navigation.willNotDraw());
        assertEquals(Insets.NONE, left.getSystemWindowInsets());
    }

    @Test
    public void headerPaddingFollowsOnlyANewTopAndDrawingNeedsInsetsAndForeground() {
        NavigationView navigation = new NavigationView(context);
        MenuPresenter presenter = navigation.presenter;
        // No foreground is set yet, so the view still skips drawing despite the nonzero insets.
        navigation.dispatchApplyWindowInsets(insets(0, 24, 0, 48));
        assertTrue(navigation.willNotDraw());
        // The next dispatch repeats top 24, so this 5 survives and only the bottom becomes 10.
        presenter.menuView.setPadding(0, 5, 0, 0);
        navigation.foreground = new ColorDrawable(0xff000000);
        navigation.dispatchApplyWindowInsets(insets(0, 24, 0, 10));
        assertEquals("0,5,0,10", padding(presenter.menuView));
        assertFalse(navigation.willNotDraw());
        // With a header present, a new top of 30 sets the menu's top padding to 0 rather than 30.
        presenter.headerLayout.addView(new View(context));
        navigation.dispatchApplyWindowInsets(insets(0, 30, 0, 10));
        assertEquals("0,0,0,10", padding(presenter.menuView));
        presenter.headerLayout.removeAllViews();
        // With no header and behindStatusBar false, the top stays 0 even though the inset top is
        // 24.
        presenter.behindStatusBar = false;
        navigation.dispatchApplyWindowInsets(insets(0, 24, 0, 10));
        assertEquals("0,0,0,10", padding(presenter.menuView));
        // All-zero insets turn drawing off again, although the foreground is still set.
        navigation.dispatchApplyWindowInsets(insets(0, 0, 0, 0));
        assertTrue(navigation.willNotDraw());
    }

    @Test
    public void paddingViewTakesAllButTheTopAndPassesTheInsetsOn() {
        InsetPaddingView view = new InsetPaddingView(context);
        // The top of 7 stays 7, while left, right and bottom become 1, 3 and 48 from the insets.
        view.setPadding(9, 7, 9, 9);
        WindowInsets given = insets(1, 24, 3, 48);
        // The same insets come back, so they are passed on unconsumed.
        assertEquals(given, view.dispatchApplyWindowInsets(given));
        assertEquals("1,7,3,48", padding(view));
    }

    @Test
    public void handlerGetsACopyOfThePadding() {
        PaddingState start = new PaddingState(1, 2, 3, 4);
        PaddingState[] handed = new PaddingState[1];
        InsetsSnapshot result = new InsetsSnapshot(insets(0, 0, 0, 0));
        // The handler adds the 48 bottom inset to the padding it receives: 4 + 48 = 52 on the
        // copy, while start keeps 4.
        PoolHolder listener = new PoolHolder((layout.InsetsHandler) (view, insets, padding) -> {
            handed[0] = padding;
            padding.bottom += insets.bottom();
            return result;
        }, 0, start);
        assertSame(result, listener.onApplyWindowInsets(new View(context), new InsetsSnapshot(insets(0, 0, 0, 48))));
        assertEquals(52, handed[0].bottom);
        assertEquals(4, start.bottom);
    }

    @Test
    public void iconIsSetAndANullOneKeepsItAndSwipeAndToggleAreSetUp() {
        FloatingActionButton button = new FloatingActionButton(context);
        TaggedDispatcher icons = new TaggedDispatcher(0, button);
        ColorDrawable icon = new ColorDrawable(0xff00aa00);
        icons.setIcon(icon);
        assertSame(icon, button.getDrawable());
        // A null icon is ignored, so the green one stays.
        icons.setIcon(null);
        assertSame(icon, button.getDrawable());
        // Swipes fade from a tenth to six tenths of the width, start to end.
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        new TaggedDispatcher(behavior);
        assertEquals(0.1f, behavior.alphaStartSwipeDistance, 0);
        assertEquals(0.6f, behavior.alphaEndSwipeDistance, 0);
        assertEquals(0, behavior.swipeDirection);
        MaterialButtonToggleGroup group = new MaterialButtonToggleGroup(context);
        TaggedDispatcher toggle = new TaggedDispatcher(group);
        assertEquals(11, toggle.tag);
        assertSame(group, toggle.target);
    }

    @Test
    public void detachedViewLeavesItsParentAfterItsExitAnimation() {
        FrameLayout parent = new FrameLayout(context);
        View view = new View(context);
        parent.addView(view);
        view.setAnimation(new AlphaAnimation(1, 0));
        // startViewTransition keeps the view attached through removeView until the transition
        // ends, which is why its parent is still set.
        parent.startViewTransition(view);
        parent.removeView(view);
        assertSame(parent, view.getParent());
        DefaultSpecialEffectsController.AnimationInfo exit = new DefaultSpecialEffectsController.AnimationInfo();
        // detachView ends the exit animation, clears it and completes the pending removal.
        new ServiceHolder(view, parent, exit, new SpecialEffectsController.Operation()).detachView();
        assertNull(view.getAnimation());
        assertNull(view.getParent());
        assertTrue(exit.ended);
    }
}
