package com.torvivex.gamaapp.dashbord;

import android.app.AlertDialog;
import android.content.Intent;

import app.dialogs.StatusDialog;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.mainproject.PlayActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LoadingDialog;
import app.gameui.ItemAdapter;
import app.gameui.SupportItem;
import app.json.RequestParams;
import app.prefs.SessionPrefs;
import games.GameItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard's replies. Kind 0: the markets, with the wallet, bid limits and playing status
 * saved. Kind 1: the support topics, into the support dialog's adapter (payload). Kind 2: whether
 * the market (payload) takes bids; an open one offers its game types, then opens PlayActivity.
 */
public final class DashboardCallback implements Callback {
    public final MainActivity activity;
    public final int kind;
    public final Object payload;
    public final LoadingDialog loader;

    public DashboardCallback(MainActivity activity, int kind, Object payload, LoadingDialog loader) {
        this.activity = activity;
        this.kind = kind;
        this.payload = payload;
        this.loader = loader;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        this.loader.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.loader.dismiss();
        try {
            JSONObject json = new JSONObject(((RequestParams) response.body()).toString());
            switch (this.kind) {
                case 0:
                    if (json.getString("status").equals("true")) {
                        for (String key : new String[]{"wallet_amt", "minbitpoint", "maxbitpoint", "plyingstatus", "adminmobile", "whatsapp_no1"}) {
                            SessionPrefs.saveString(this.activity, key, json.getString(key));
                        }
                        JSONArray markets = json.getJSONArray("result");
                        this.activity.markets.clear();
                        for (int i = 0; i < markets.length(); i++) {
                            JSONObject market = markets.getJSONObject(i);
                            GameItem item = new GameItem();
                            item.id = market.getString("game_id");
                            item.gameName = market.getString("game_name");
                            item.openTime = market.getString("open_time");
                            item.closeTime = market.getString("close_time");
                            item.openResult = market.getString("open_result");
                            item.closeResult = market.getString("close_result");
                            item.chartUrl = market.getString("web_chart_url");
                            item.status = market.getString("msg_status");
                            this.activity.markets.add(item);
                        }
                        this.activity.marketAdapter.notifyDataSetChanged();
                    }
                    return;
                case 1:
                    if (json.getString("status").equals("true")) {
                        ItemAdapter adapter = (ItemAdapter) this.payload;
                        JSONArray topics = json.getJSONArray("support_data");
                        adapter.items.clear();
                        for (int i = 0; i < topics.length(); i++) {
                            JSONObject topic = topics.getJSONObject(i);
                            SupportItem item = new SupportItem();
                            // heading is sent back as the id, link is the topic shown
                            item.heading = topic.getString("id");
                            item.link = topic.getString("heading");
                            item.content = topic.getString("content");
                            adapter.items.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    return;
                default:
                    if (!json.getString("status").equals("true")) {
                        new StatusDialog(json.getString("msg"), json.getString("status")).show(this.activity);
                        return;
                    }
                    GameItem game = (GameItem) this.payload;
                    String session = json.getString("session");
                    String[] names = this.activity.getResources().getStringArray(R.array.game_types);
                    // The last name is the single digit game played from a bulk list.
                    new AlertDialog.Builder(this.activity).setTitle(game.gameName).setItems(names, (dialog, which) -> {
                        Intent intent = new Intent(this.activity, PlayActivity.class);
                        intent.putExtra("game", game);
                        intent.putExtra("gametype", which < 18 ? String.valueOf(which + 1) : "1");
                        intent.putExtra("gamename", names[which]);
                        intent.putExtra("playmode", which < 18 ? "single" : "bulk");
                        intent.putExtra("session", session);
                        this.activity.startActivity(intent);
                    }).show();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
