/*
 * Shows today's starline results. onCreate sets the date as the title and binds resultList to a
 * MultiListAdapter. It then sends the shared starline params plus result_date, and
 * GameListCallback in kind 1 refills the list.
 */
package com.torvivex.gamaapp.starline;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import java.time.LocalDate;
import java.util.ArrayList;

import app.core.LoadingDialog;
import app.gameui.MultiListAdapter;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.starline.ui.StarlineGameItem;
import games.GameListCallback;

/**
 * Today's starline results.
 */
public final class StarlineResultActivity extends BaseActivity {
    public final ArrayList<StarlineGameItem> resultList = new ArrayList<>();
    public MultiListAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_result);
        // LocalDate's ISO year-month-day form is both the title and the result_date sent, so the
        // two always match.
        String date = LocalDate.now().toString();
        ((TextView) findViewById(R.id.playtitle)).setText(date);
        RecyclerView list = findViewById(R.id.starrecycler);
        this.resultAdapter = new MultiListAdapter(this, this.resultList, 12);
        list.setLayoutManager(new LinearLayoutManager(1));
        list.setAdapter(this.resultAdapter);
        findViewById(R.id.backbtn).setOnClickListener(view -> onBackPressed());
        LoadingDialog loadingDialog = new LoadingDialog(23, null);
        loadingDialog.show(this);
        RequestParams params = StarLineActivity.params(this);
        params.putString("result_date", date);
        // Kind 1 makes GameListCallback cast the screen back to this class and refill resultList.
        ApiHolder.getInstance().api.getStarlineResultData(params).enqueue(new GameListCallback(this, 1, loadingDialog));
    }
}
