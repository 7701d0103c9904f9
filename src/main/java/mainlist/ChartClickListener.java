/*
 * Opens a market's chart. A click builds a fresh ChartFragment with the chart URL as its argument
 * and hands it to the dashboard's MainActivity.showFragment.
 */
package mainlist;

import android.os.Bundle;
import android.view.View;

import com.torvivex.gamaapp.dashbord.MainActivity;

import app.gameui.MultiListAdapter;
import app.gameui.ChartFragment;

/**
 * A market row's chart button: shows that market's chart page on the dashboard.
 */
public final class ChartClickListener implements View.OnClickListener {
    public final MultiListAdapter adapter;
    public final String chartUrl;
    public final String gameName;
    public final int action;

    public ChartClickListener(MultiListAdapter adapter, String chartUrl, String gameName, int action) {
        this.adapter = adapter;
        this.chartUrl = chartUrl;
        this.gameName = gameName;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The URL is passed to ChartFragment under the key "chart_url".
        Bundle bundle = new Bundle();
        bundle.putString("chart_url", this.chartUrl);
        ChartFragment fragment = new ChartFragment();
        // Next the adapter's context is cast to MainActivity, so the list must live in that
        // activity or the click throws ClassCastException.
        fragment.setArguments(bundle);
        ((MainActivity) this.adapter.context).showFragment(fragment);
    }
}
