/*
 * Loads the address from the videolink extra straight into a WebView with JavaScript turned on.
 */
package com.torvivex.gamaapp.apppages;

import android.os.Bundle;
import android.webkit.WebView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

/**
 * Plays the how-to video whose link it is given, in a web view.
 */
public final class HowtoPlayvideoActivity extends BaseActivity {
    public WebView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howto_play_video);
        this.videoView = findViewById(R.id.webvideo);
        // Enabled before loadUrl, so scripts already run on the first page loaded.
        this.videoView.getSettings().setJavaScriptEnabled(true);
        this.videoView.loadUrl(getIntent().getStringExtra("videolink"));
    }
}
