/*
 * Lists the user's starline bids a page at a time. loadHistory sends offset, pageSize and filter
 * with the shared StarLineActivity params, and BidHistoryCallback handles the reply. Each of the
 * four buttons gets its own StarBitHistoryClickListener, told apart by index. applyFilter rebuilds
 * filter from the dialog's checkboxes and reloads from the first page.
 */
package com.torvivex.gamaapp.starline;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.mainproject.BidItem;
import com.torvivex.gamaapp.utils.BaseActivity;

import java.util.ArrayList;

import app.core.LoadingDialog;
import app.gameui.MultiListAdapter;
import app.gameui.FilterDialog;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.starline.ui.BidHistoryCallback;
import app.starline.ui.StarBitHistoryClickListener;

/**
 * The starline bids, a page of pageSize from offset, with the filter dialog and next and previous.
 */
public final class StarBitHistoryActivity extends BaseActivity {
    /**
     * Index of the first bid on the page, sent as "offset"; applyFilter resets it to 0.
     */
    public int offset = 0;
    public int pageSize = 10;
    public final ArrayList<BidItem> bidList = new ArrayList<>();
    public MultiListAdapter bidAdapter;
    // The filter dialog's choices, comma separated; "" shows every bid.
    public String filter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_bit_history);
        RecyclerView list = findViewById(R.id.historyrecycler);
        this.bidAdapter = new MultiListAdapter(this, this.bidList, 11);
        list.setLayoutManager(new LinearLayoutManager(1));
        list.setAdapter(this.bidAdapter);
        // The array order is the action number each listener gets: 0 filter, 1 back, 2 next, 3
        // previous.
        int[] buttons = {R.id.filterbtn, R.id.backbtn, R.id.nextbtn, R.id.previousbtn};
        for (int action = 0; action < buttons.length; action++) {
            findViewById(buttons[action]).setOnClickListener(new StarBitHistoryClickListener(this, action));
        }
        loadHistory();
    }

    public void loadHistory() {
        // Shown before the call is queued; BidHistoryCallback is handed it along with this screen.
        LoadingDialog loadingDialog = new LoadingDialog(23, null);
        loadingDialog.show(this);
        RequestParams params = StarLineActivity.params(this);
        params.putNumber("offset", this.offset);
        params.putNumber("limit", this.pageSize);
        params.putString("filter", this.filter);
        ApiHolder.getInstance().api.starlineBidHistoryFilter(params).enqueue(new BidHistoryCallback(this, loadingDialog));
    }

    /**
     * The filter dialog's Filter button: the checked sessions and states, from the first page.
     */
    public void applyFilter(FilterDialog dialog) {
        String[] names = {"open", "close", "win", "loss", "pending"};
        Object[] checks = {dialog.openCheck, dialog.closeCheck, dialog.winCheck, dialog.lossCheck, dialog.pendingCheck};
        StringBuilder chosen = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (((CheckBox) checks[i]).isChecked()) {
                // A comma goes only between names, so checking open and win gives "open,win". With
                // nothing checked, the filter stays empty.
                chosen.append(chosen.length() == 0 ? "" : ",").append(names[i]);
            }
        }
        this.filter = chosen.toString();
        // Back to the first page, since the old offset counted bids under the old filter.
        this.offset = 0;
        loadHistory();
    }
}
