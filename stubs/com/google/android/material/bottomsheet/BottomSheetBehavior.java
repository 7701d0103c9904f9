// Stand-in for the material bottom sheet behavior: the sheet's offsets and state that its drag callback reads, settling at once (no animation) on release.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class BottomSheetBehavior {
    // b fitToContents; I hideable; K draggable; a0_3 a scrolling child is being touched
    public boolean b = true;
    public boolean I;
    public boolean K = true;
    public boolean a0_3;
    public boolean skipCollapsed;
    // d: the downward fling speed that hides a hideable sheet
    public int d = 500;
    // D fitToContents offset, E half-expanded offset, G collapsed offset, T parent height
    public int D;
    public int E;
    public int G;
    public int T;
    public int expandedOffset;
    // L the state: 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden, 6 half-expanded
    public int L = 4;
    // Y the pointer touching the scrolling child V; U the sheet
    public int Y = -1;
    public WeakReference<View> U;
    public WeakReference<View> V;
    public float slideOffset;

    // setStateInternal
    public void D(int state) {
        // Only stores the state; the library also notifies its callbacks' onStateChanged.
        this.L = state;
    }

    // The offset of the sheet when expanded.
    public int x() {
        return this.b ? this.D : Math.max(this.expandedOffset, 0);
    }

    // Slide offset of a sheet whose top is at top: 1 expanded, 0 collapsed, -1 hidden.
    public void u(int top) {
        // Only stores the offset; the library also passes it to its callbacks' onSlide.
        int collapsed = this.G;
        if (top > collapsed || collapsed == x()) {
            int range = this.T - collapsed;
            this.slideOffset = range == 0 ? 0.0f : (float) (collapsed - top) / range;
        } else {
            this.slideOffset = (float) (collapsed - top) / (collapsed - x());
        }
    }

    // Whether a sheet released at its top with this downward speed should hide.
    public boolean E(View view, float yVelocity) {
        if (this.skipCollapsed) {
            return true;
        }
        if (view.getTop() < this.G) {
            return false;
        }
        int peekHeight = this.T - this.G;
        float projectedTop = view.getTop() + yVelocity * 0.1f;
        return peekHeight > 0 && Math.abs(projectedTop - this.G) / peekHeight > 0.5f;
    }

    // Moves the sheet to the top of the given state and enters that state.
    public void F(View view, int state, boolean releasing) {
        int top;
        switch (state) {
            case 3:
                top = x();
                break;
            case 5:
                top = this.T;
                break;
            case 6:
                top = this.E;
                break;
            default:
                top = this.G;
        }
        view.offsetTopAndBottom(top - view.getTop());
        u(top);
        D(state);
    }
}
