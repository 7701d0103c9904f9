// Stand-in for the material navigation drawer view: an insets frame holding its menu presenter's views.
package com.google.android.material.navigation;

import android.content.Context;

import app.widget.InsetsFrameLayout;
import app.widget.MenuPresenter;

public class NavigationView extends InsetsFrameLayout {
    public final MenuPresenter presenter;

    public NavigationView(Context context) {
        super(context);
        this.presenter = new MenuPresenter(context);
        addView(this.presenter.menuView);
    }
}
