// Stand-in for the androidx view drag helper, reduced to its callback type: what a drag may capture, how far and where a view may move, and what happens on release.
package androidx.customview.widget;

import android.view.View;

public class ViewDragHelper {
    public abstract static class Callback {
        public abstract boolean tryCaptureView(View view, int pointerId);

        public void onViewDragStateChanged(int state) {
        }

        public void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        }

        public void onViewReleased(View view, float xVelocity, float yVelocity) {
        }

        public int getViewVerticalDragRange(View view) {
            return 0;
        }

        public int clampViewPositionHorizontal(View view, int left, int dx) {
            return 0;
        }

        public int clampViewPositionVertical(View view, int top, int dy) {
            return 0;
        }
    }
}
