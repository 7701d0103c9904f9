/*
 * Opens a checkout page for one order in a WebView. onCreate reads the "orderid" extra and
 * attaches a PaymentWebViewClient in mode 0 with the loading text. It then builds the checkout URL
 * from PaymentConfig's base URL, key and success URL.
 */
package com.torvivex.gamaapp.point;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import app.config.PaymentConfig;
import app.wallet.PaymentWebViewClient;

/**
 * The card/UPI gateway's payment page for the order in "orderid" and the amount in paise in
 * "point"; its success page has the order's payments checked and reported (PaymentWebViewClient).
 */
public final class UpiGatewayActivity extends BaseActivity {
    public WebView webView;
    public TextView loadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web);
        this.webView = findViewById(R.id.paymentwebview);
        this.loadingText = findViewById(R.id.paymentloading);
        // Read once and used twice: for the client and as the order_id query value.
        String orderId = getIntent().getStringExtra("orderid");
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new PaymentWebViewClient(this, orderId, this.loadingText, 0));
        // The key, order id and callback URL are URI-encoded. The "point" extra is appended as it
        // stands, so it must already be a plain number string.
        this.webView.loadUrl(PaymentConfig.baseUrl + "checkout.html?key=" + Uri.encode(PaymentConfig.razorpayKey)
                + "&order_id=" + Uri.encode(orderId) + "&amount=" + getIntent().getStringExtra("point")
                + "&callback_url=" + Uri.encode(PaymentConfig.razorpaySuccessUrl));
    }
}
