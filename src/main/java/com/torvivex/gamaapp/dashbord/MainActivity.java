/*
 * Sets up the market list and the menu on create, then reloads the dashboard data on every resume.
 * It offers helpers for the menu listener: showFragment puts a page in framlayout, showHome
 * removes it, and showSupport opens the support dialog. Requests go through ApiHolder with
 * params() and report to DashboardCallback, kind 0 for markets and kind 1 for support topics. That
 * callback writes into markets and marketAdapter, so both must stay as onCreate set them.
 */
package com.torvivex.gamaapp.dashbord;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import java.util.ArrayList;

import app.core.LoadingDialog;
import app.core.ServiceHolder;
import app.gameui.MultiListAdapter;
import app.gameui.ContactClickListener;
import app.gameui.ItemAdapter;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;
import games.GameItem;
import validation.InputValidator;

/**
 * The dashboard: the markets with their results, and the menu to the app's other screens. Pages
 * such as the wallet or a chart show in the framlayout container above the list.
 */
public final class MainActivity extends BaseActivity {
    public RecyclerView marketList;
    /**
     * Filled by DashboardCallback kind 0. Final, so the list the adapter was built on is never
     * swapped out.
     */
    public final ArrayList<GameItem> markets = new ArrayList<>();
    public MultiListAdapter marketAdapter;
    public Dialog supportDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.marketList = findViewById(R.id.mainrecycler);
        this.marketAdapter = new MultiListAdapter(this, this.markets, 4);
        this.marketList.setLayoutManager(new LinearLayoutManager(1));
        this.marketList.setAdapter(this.marketAdapter);
        // Each id's index is the action its listener gets, so the order must match
        // MainClickListener's switch, from wallet at 0 to home at 9. Reordering the ids changes
        // what each menu item does.
        int[] menu = {R.id.menuwallet, R.id.menustarline, R.id.menujackpot, R.id.menuchat, R.id.menunotice,
                R.id.menuhowtoplay, R.id.menucontact, R.id.menumpin, R.id.menusupport, R.id.menuhome};
        for (int action = 0; action < menu.length; action++) {
            findViewById(menu[action]).setOnClickListener(new MainClickListener(this, action));
        }
        // Passbook takes 11 because 10 is the support dialog's close action.
        findViewById(R.id.menupassbook).setOnClickListener(new MainClickListener(this, 11));
    }

    // The markets are loaded again each time the dashboard shows, so wallet and results follow bids.
    @Override
    protected void onResume() {
        super.onResume();
        // A new dialog on each resume, which DashboardCallback dismisses on reply or failure.
        LoadingDialog loadingDialog = new LoadingDialog(23, null);
        loadingDialog.show(this);
        ApiHolder.getInstance().api.getDashboardData(params()).enqueue(new DashboardCallback(this, 0, null, loadingDialog));
    }

    /**
     * Builds new parameters for every request, reading the app key and token from SessionPrefs at
     * call time.
     */
    public RequestParams params() {
        RequestParams params = InputValidator.create("env_type", "Prod");
        params.putString("app_key", SessionPrefs.get(this, "appKey"));
        params.putString("unique_token", SessionPrefs.get(this, "uniqueToken"));
        return params;
    }

    public void showFragment(Fragment fragment) {
        // Replaces whatever page is in framlayout. The transaction isn't added to the back stack,
        // so Back doesn't bring back the previous page.
        BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
        transaction.replace(R.id.framlayout, fragment);
        transaction.commitInternal(false);
    }

    // Back to the bare market list.
    public void showHome() {
        // Looks up the container id through getFragmentManager. When nothing is found there it
        // does nothing.
        android.app.Fragment shown = getFragmentManager().findFragmentById(R.id.framlayout);
        if (shown != null) {
            getFragmentManager().beginTransaction().remove(shown).commit();
        }
    }

    // The support dialog: WhatsApp, call, and the topics an issue can be reported on.
    public void showSupport() {
        // A new dialog on each call, kept in supportDialog so MainClickListener action 10 can
        // dismiss it. Opening it again replaces the reference.
        this.supportDialog = new Dialog(this);
        this.supportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.supportDialog.setContentView(R.layout.supportdialog);
        // Starts empty. DashboardCallback kind 1 receives this adapter as its payload and fills
        // its items.
        ItemAdapter adapter = new ItemAdapter(this, new ArrayList(), this.supportDialog);
        RecyclerView topics = this.supportDialog.findViewById(R.id.supportrecycler);
        topics.setLayoutManager(new LinearLayoutManager(1));
        topics.setAdapter(adapter);
        // One holder, with the dialog as its owner, is shared by the WhatsApp and call listeners
        // (actions 0 and 1).
        ServiceHolder holder = new ServiceHolder(4);
        holder.owner = this.supportDialog;
        this.supportDialog.findViewById(R.id.whatsappid).setOnClickListener(new ContactClickListener(holder, this, 0));
        this.supportDialog.findViewById(R.id.callid).setOnClickListener(new ContactClickListener(holder, this, 1));
        this.supportDialog.findViewById(R.id.closeimg).setOnClickListener(new MainClickListener(this, 10));
        // Shown before the topics arrive, so the list starts empty under a loading dialog.
        this.supportDialog.show();
        LoadingDialog loadingDialog = new LoadingDialog(23, null);
        loadingDialog.show(this);
        ApiHolder.getInstance().api.supportApp(params()).enqueue(new DashboardCallback(this, 1, adapter, loadingDialog));
    }
}
