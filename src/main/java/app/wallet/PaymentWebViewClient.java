/*
 * WebView client for the in-app payment page, shared by two hosts chosen by mode. Every finished
 * page hides loadingView. When the page is exactly the configured success page, it builds a Basic
 * authorization header from the configured key and secret and asks the payment API for the
 * payments on orderId. With mode 0 the answer goes to ResponseCallback bound to the
 * UpiGatewayActivity, and otherwise to NoOpCallback. Links with non-web schemes are handed to
 * other apps, and any SSL error closes the host.
 */
package app.wallet;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import callback.NoOpCallback;

import com.torvivex.gamaapp.point.ImbPaymentActivity;
import com.torvivex.gamaapp.point.UpiGatewayActivity;

import app.config.PaymentConfig;

import app.gameui.ResponseCallback;

import app.network.Api;
import app.network.RetrofitFactory;

import retrofit2.Call;

import headers.HeaderUtils;

public final class PaymentWebViewClient extends WebViewClient {
    // 0: hosted by UpiGatewayActivity, otherwise by ImbPaymentActivity
    public final int mode;
    /**
     * Must be a UpiGatewayActivity when mode is 0 and an ImbPaymentActivity otherwise;
     * onPageFinished casts it on reaching the success page and throws ClassCastException on a
     * mismatch.
     */
    public final Activity activity;
    public final String orderId;
    public final TextView loadingView;

    public PaymentWebViewClient(Activity activity, String orderId, TextView loadingView, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.orderId = orderId;
        this.loadingView = loadingView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Both branches only call the superclass, so mode changes nothing here.
        switch (mode) {
            case 0:
                super.onPageStarted(view, url, favicon);
                return;
            default:
                super.onPageStarted(view, url, favicon);
                return;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0: {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);

                String successUrl = PaymentConfig.baseUrl + "success.html";
                // Exact string match: base plus success.html triggers the lookup, but the same
                // page with a query string or fragment appended does not.
                if (!url.equals(successUrl))
                    return;

                UpiGatewayActivity a = (UpiGatewayActivity) activity;
                a.getClass();

                String auth = PaymentConfig.razorpayKey + ":" + PaymentConfig.razorpayKeySecret;
                // getBytes uses the platform default charset, and NO_WRAP keeps the encoded
                // credentials on one line, as a header value requires.
                byte[] encodedAuth = auth.getBytes();
                String header = HeaderUtils.concat("Basic ", Base64.encodeToString(encodedAuth, Base64.NO_WRAP));

                Api api = RetrofitFactory.getRetrofit().create(Api.class);
                Call call = api.getOrderPayments(header, orderId);
                call.enqueue(new ResponseCallback(a, 4, orderId));
                return;
            }
            default: {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);

                String successUrl = PaymentConfig.baseUrl + "success.html";
                if (!url.equals(successUrl))
                    return;

                ((ImbPaymentActivity) activity).getClass();

                String auth = PaymentConfig.razorpayKey + ":" + PaymentConfig.razorpayKeySecret;
                byte[] encodedAuth = auth.getBytes();
                String header = HeaderUtils.concat("Basic ", Base64.encodeToString(encodedAuth, Base64.NO_WRAP));

                Api api = RetrofitFactory.getRetrofit().create(Api.class);
                Call call = api.getOrderPayments(header, orderId);
                // Handed to NoOpCallback rather than to a host callback, so the activity is not
                // given the result here.
                call.enqueue(new NoOpCallback());
                return;
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (mode) {
            case 0:
                // Closes the host on any certificate problem in both modes, without using the
                // handler.
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (mode) {
            case 0: {
                String url = request.getUrl().toString();
                // startsWith http also matches https, so only other schemes, such as tel: or upi:,
                // reach the intent. Returning true keeps WebView from trying to load them itself,
                // and if no app can open the link the exception is ignored and nothing happens.
                if (!url.startsWith("https") && !url.startsWith("http")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(request.getUrl().toString()));
                        activity.startActivityForResult(i, 2001);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }

                // http and https pages stay in the WebView.
                return false;
            }
            default: {
                String url = request.getUrl().toString();
                if (!url.startsWith("https") && !url.startsWith("http")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(request.getUrl().toString()));
                        activity.startActivityForResult(i, 2001);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }

                return false;
            }
        }
    }
}
