/*
 * Inflates the chart layout, sets up its WebView to run scripts, load images and use a wide
 * viewport, then loads one address: the chart_url argument whenever arguments exist, otherwise the
 * gamaapp.chart.url system property or its built-in default.
 */
package app.gameui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.torvivex.gamaapp.R;

public class ChartFragment extends Fragment {
    /**
     * Public so code holding the fragment can reach the page; it stays null until onCreateView
     * runs.
     */
    public WebView chartView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, parent, false);
        chartView = view.findViewById(R.id.webviewchart);
        chartView.getSettings().setLoadsImagesAutomatically(true);
        chartView.getSettings().setJavaScriptEnabled(true);
        chartView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        chartView.setWebViewClient(new WebViewClient());
        // A market's own chart when one is given, else the general chart page.
        chartView.loadUrl(getArguments() != null ? getArguments().getString("chart_url") : System.getProperty("gamaapp.chart.url", "https://app-host.example/chart"));
        chartView.getSettings().setUseWideViewPort(true);
        return view;
    }
}
