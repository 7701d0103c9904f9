/*
 * The constructor builds both views: a vertical menu with a vertical header layout as its first
 * child, so the header stays above anything added later. topInset starts at 0 and behindStatusBar
 * at true until something changes them.
 */
package app.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Lays out a navigation menu: the header on top of the menu's items. topInset is the status bar
 * height last applied; behindStatusBar says the header reaches under the status bar.
 */
public final class MenuPresenter {
    public final LinearLayout menuView;
    public final LinearLayout headerLayout;
    public int topInset;
    public boolean behindStatusBar = true;

    public MenuPresenter(Context context) {
        this.menuView = new LinearLayout(context);
        this.menuView.setOrientation(LinearLayout.VERTICAL);
        this.headerLayout = new LinearLayout(context);
        this.headerLayout.setOrientation(LinearLayout.VERTICAL);
        this.menuView.addView(this.headerLayout);
    }
}
