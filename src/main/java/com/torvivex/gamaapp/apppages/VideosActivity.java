/*
 * Titles the screen from the langname extra and shows an empty list behind a MultiListAdapter of
 * kind 3. Behind a loading dialog, it requests the videos for the language id passed in the id
 * extra. VideosCallback receives both the activity and the loader.
 */
package com.torvivex.gamaapp.apppages;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LoadingDialog;
import app.gameui.MultiListAdapter;
import app.gameui.VideosCallback;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import java.util.ArrayList;

import validation.InputValidator;

/**
 * The how-to-play videos of one language; a row opens its link.
 */
public final class VideosActivity extends BaseActivity {
    public final ArrayList videos = new ArrayList();
    public MultiListAdapter videoAdapter;
    public RecyclerView videoList;
    public TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        this.titleText = findViewById(R.id.texttitle);
        // A missing langname extra passes null, which TextView shows as an empty title.
        this.titleText.setText(getIntent().getStringExtra("langname"));
        this.videoList = findViewById(R.id.recyclervideos);
        this.videoList.setLayoutManager(new LinearLayoutManager(1));
        this.videoAdapter = new MultiListAdapter(this, this.videos, 3);
        this.videoList.setAdapter(this.videoAdapter);
        LoadingDialog loader = new LoadingDialog(23, null);
        loader.show(this);
        RequestParams params = InputValidator.create("env_type", "Prod");
        params.put("app_key", SessionPrefs.getString(this, "appKey"));
        params.put("unique_token", SessionPrefs.getString(this, "uniqueToken"));
        // The language id comes only from the launching intent. A missing extra leaves it null in
        // the request.
        params.put("language_id", getIntent().getStringExtra("id"));
        // Sent after the loader is showing, so the screen stays covered until the callback handles
        // the reply.
        ApiHolder.getInstance().api.getVideos(params).enqueue(new VideosCallback(this, loader));
    }
}
