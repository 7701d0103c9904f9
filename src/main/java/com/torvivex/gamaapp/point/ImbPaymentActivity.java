/*
 * Shows a gateway payment page in a WebView. onCreate loads the URL carried as the intent's data
 * and gives navigation to a PaymentWebViewClient. That client gets the "orderid" extra, the
 * loading text and mode 1.
 */
package com.torvivex.gamaapp.point;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import app.wallet.PaymentWebViewClient;

/**
 * The hosted gateway's payment page: the intent's data is the page, "orderid" the order; its
 * success page has the order's payments checked (PaymentWebViewClient).
 */
public final class ImbPaymentActivity extends BaseActivity {
    public WebView webView;
    public TextView loadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web);
        this.webView = findViewById(R.id.paymentwebview);
        this.loadingText = findViewById(R.id.paymentloading);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl so it sees the first page load. This screen passes mode
        // 1, where UpiGatewayActivity passes 0.
        this.webView.setWebViewClient(new PaymentWebViewClient(this, getIntent().getStringExtra("orderid"), this.loadingText, 1));
        this.webView.loadUrl(getIntent().getDataString());
    }
}
