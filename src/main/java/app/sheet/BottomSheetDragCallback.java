/*
 * Drives dragging of a bottom sheet through ViewDragHelper, reading and updating the
 * BottomSheetBehavior it wraps. tryCaptureView decides whether a touch may start a drag, the clamp
 * methods keep the sheet on the vertical axis within set bounds, each move reports the new top to
 * the behavior, and onViewReleased picks the state to settle in from the release velocity and
 * position.
 */
package app.sheet;

import android.view.View;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

public final class BottomSheetDragCallback extends ViewDragHelper.Callback {
    public final BottomSheetBehavior behavior;

    public BottomSheetDragCallback(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final int getViewVerticalDragRange(View view) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        if (bottomSheetBehavior.I) {
            return bottomSheetBehavior.T;
        }
        return bottomSheetBehavior.G;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // State 1 is ViewDragHelper's dragging state, so D(1) is called only once a drag has
        // really begun and only while K is set.
        if (state == 1) {
            BottomSheetBehavior bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior.K) {
                bottomSheetBehavior.D(1);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        // Called on each step of movement, so u sees every intermediate top, not just the final
        // one.
        this.behavior.u(top);
    }

    // Picks the state to settle in: 3 expanded, 4 collapsed, 5 hidden, 6 half-expanded
    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        int targetState;
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        // Upward release: with b set it always expands; otherwise the top is compared with E, for
        // example top 500 and E 400 gives 6.
        if (yVelocity < 0.0f) {
            if (!bottomSheetBehavior.b) {
                int top = view.getTop();
                System.currentTimeMillis();
                if (top > bottomSheetBehavior.E) {
                    targetState = 6;
                } else {
                    targetState = 3;
                }
            } else {
                targetState = 3;
            }
        } else if (bottomSheetBehavior.I && bottomSheetBehavior.E(view, yVelocity)) {
            // A fling counts as downward only when vertical speed dominates and exceeds d.
            boolean flungDown = Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > bottomSheetBehavior.d;
            // Without such a fling, the sheet hides when its top is past the midpoint of x() and
            // T; for example x() 100 and T 1000 give 550, so a top of 600 hides it.
            if (flungDown || (view.getTop() > (bottomSheetBehavior.x() + bottomSheetBehavior.T) / 2 ? 1 : 0) != 0) {
                targetState = 5;
            } else {
                if (bottomSheetBehavior.b || Math.abs(view.getTop() - bottomSheetBehavior.x()) < Math.abs(view.getTop() - bottomSheetBehavior.E)) {
                    targetState = 3;
                } else {
                    targetState = 6;
                }
            }
        } else if (yVelocity == 0.0f || Math.abs(xVelocity) > Math.abs(yVelocity)) {
            int top = view.getTop();
            if (bottomSheetBehavior.b) {
                if (Math.abs(top - bottomSheetBehavior.D) < Math.abs(top - bottomSheetBehavior.G)) {
                    targetState = 3;
                } else {
                    targetState = 4;
                }
            } else {
                int halfOffset = bottomSheetBehavior.E;
                if (top < halfOffset) {
                    // Here the top itself stands for its distance from zero; for example top 300
                    // and G 800 give 300 < 500, so the sheet expands.
                    if (top < Math.abs(top - bottomSheetBehavior.G)) {
                        targetState = 3;
                    } else {
                        targetState = 6;
                    }
                } else if (Math.abs(top - halfOffset) < Math.abs(top - bottomSheetBehavior.G)) {
                    targetState = 6;
                } else {
                    targetState = 4;
                }
            }
        } else if (!bottomSheetBehavior.b && Math.abs(view.getTop() - bottomSheetBehavior.E) < Math.abs(view.getTop() - bottomSheetBehavior.G)) {
            targetState = 6;
        } else {
            targetState = 4;
        }
        // Every branch above assigns targetState exactly once before this call.
        bottomSheetBehavior.F(view, targetState, true);
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        View scrollingChild;
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        int state = bottomSheetBehavior.L;
        boolean z = false;
        // No new capture while the state is 1.
        if (state == 1) {
            return false;
        }
        if (bottomSheetBehavior.a0_3) {
            return false;
        }
        // In state 3, a touch by pointer Y over a child that can still scroll upward is refused,
        // so the child scrolls before the sheet moves.
        if (state == 3 && bottomSheetBehavior.Y == pointerId) {
            Reference scrollingChildRef = bottomSheetBehavior.V;
            if (scrollingChildRef != null) {
                scrollingChild = (View) scrollingChildRef.get();
            } else {
                scrollingChild = null;
            }
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }
        System.currentTimeMillis();
        Reference viewRef = bottomSheetBehavior.U;
        // z is never set to true, so capture succeeds only when U still references this exact
        // view.
        return viewRef != null && viewRef.get() == view ? true : z;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        // Returning the current left keeps the sheet from ever moving sideways.
        return view.getLeft();
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        // MathUtils.clamp keeps the top between x() and the drag range; for example with x() 100
        // and range 800, a requested top of 50 becomes 100.
        return MathUtils.clamp(top, bottomSheetBehavior.x(), getViewVerticalDragRange(view));
    }
}
