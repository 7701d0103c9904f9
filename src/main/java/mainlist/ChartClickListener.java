package mainlist;

import android.view.View;

import com.torvivex.gamaapp.dashbord.MainActivity;

import app.gameui.BidListAdapter;
import app.gameui.ChartFragment;

/**
 * A market row's chart button: shows the chart page on the dashboard.
 */
public final class ChartClickListener implements View.OnClickListener {
    public final BidListAdapter adapter;
    public final String chartUrl;
    public final String gameName;
    public final int action;

    public ChartClickListener(BidListAdapter adapter, String chartUrl, String gameName, int action) {
        this.adapter = adapter;
        this.chartUrl = chartUrl;
        this.gameName = gameName;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ((MainActivity) this.adapter.context).showFragment(new ChartFragment());
    }
}
