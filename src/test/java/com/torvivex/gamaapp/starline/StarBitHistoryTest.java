/*
 * Tests the bid history screen under Robolectric against the shared test backend. setUp fixes the
 * server clock through StarLineTest.user, stores twelve bids for one user and declares the open
 * result of game 114 before the activity starts, so the first load already sees them. The tests
 * read rows from the RecyclerView, page with the next and previous buttons, break the server's
 * answer and apply the filter dialog. The helpers at the end pair each click with a check of the
 * activity's offset and of the rows then shown.
 */
package com.torvivex.gamaapp.starline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.torvivex.gamaapp.R;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;
import server.BackendState;
import testing.AppRun;
import app.core.LoadingDialog;
import app.json.RequestParams;
import app.starline.ui.BidHistoryCallback;
import com.google.gson.Gson;
import retrofit2.Response;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torvivex.gamaapp.mainproject.BidItem;

@RunWith(RobolectricTestRunner.class)
public class StarBitHistoryTest {
    BackendServer server;
    BackendState.User user;
    StarBitHistoryActivity history;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        user = StarLineTest.user(server, "9876500011");
        // ten single digit bids on the 2 PM game, then two on the 4 PM game; newest show first
        for (int i = 0; i < 12; i++) {
            BackendState.Bid bid = new BackendState.Bid();
            bid.kind = 1;
            bid.id = "B" + i;
            bid.gameId = i < 10 ? "114" : "116";
            bid.digits = String.valueOf(i % 10);
            bid.session = "";
            bid.points = 10;
            bid.date = LocalDate.now(server.state.clock);
            user.bids.add(bid);
        }
        // The digits of 120 sum to 3, so of the game 114 bids only B3, with digit 3, wins. Game
        // 116 has no result, which leaves B10 and B11 pending.
        server.state.declareResult("114", "OPEN", "120");
        history = AppRun.launch(StarBitHistoryActivity.class);
    }

    @Test
    public void bidsShowTheirStateAndPage() {
        // The first page, offset 0, holds B11 down to B2, so row 3 is B8 and row 8 is B3.
        AppRun.until(() -> history.bidList.size() == 10);
        assertEquals("11 10 9 3 8", id(0) + " " + id(1) + " " + id(2) + " " + id(8) + " " + id(3));
        assertEquals(history.getString(R.string.best_of_luck), message(0));
        assertEquals(history.getString(R.string.bid_msg_won), message(8));
        assertEquals(history.getString(R.string.better_luck_next_time), message(3));
        // a row bound again to a bid whose result is not declared yet shows it pending
        RecyclerView.ViewHolder row = history.bidAdapter.onCreateViewHolder((RecyclerView) list(), 11);
        // This first bind shows B3 as won, so the check below shows that a second bind replaces
        // the message rather than keeping it.
        history.bidAdapter.onBindViewHolder(row, 8);
        ((BidItem) history.bidList.get(8)).openDeclared = "0";
        history.bidAdapter.onBindViewHolder(row, 8);
        assertEquals(history.getString(R.string.best_of_luck), ((TextView) row.itemView.findViewById(R.id.bidmsg)).getText().toString());
        // At offset 10 only B1 and B0 remain.
        click(R.id.nextbtn, 10, 2);
        assertEquals("1 0", id(0) + " " + id(1));
        click(R.id.previousbtn, 0, 10);
        // A second previous at offset 0 keeps the offset at 0 instead of taking it negative.
        click(R.id.previousbtn, 0, 10);
        assertEquals("11", id(0));
        click(R.id.nextbtn, 10, 2);
        // past the last page the server finds none and the list stays
        click(R.id.nextbtn, 20, 2);

        // a server error or a bid missing its fields leaves the page as it was, with no wait shown
        server.state.failing.add("api-starline-bid-history-datafilter");
        // The offset still moves from 20 to 10, while the failing request leaves the two rows
        // already shown in place.
        click(R.id.previousbtn, 10, 2);
        // The screen's own wait dialog must be gone once the failed request ends.
        AppRun.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        LoadingDialog wait = new LoadingDialog(23, null);
        wait.show(history);
        RequestParams bad = new Gson().fromJson("{\"status\":\"true\",\"bid_data\":[{\"game_name\":\"x\"}]}", RequestParams.class);
        // Calls the callback directly, with a null call and a successful reply whose only bid has
        // nothing but game_name.
        new BidHistoryCallback(history, wait).onResponse(null, Response.success(bad));
        assertFalse(wait.dialog.isShowing());
    }

    @Test
    public void filterDialog() {
        AppRun.until(() -> history.bidList.size() == 10);
        // checked boxes, and the bids then shown: won, lost in the open session, pending or won;
        // none in the close session leaves the list as it was
        Object[][] cases = {{1, R.id.checkwin}, {9, R.id.checkloss, R.id.checkopen}, {3, R.id.checkpending, R.id.checkwin}, {3, R.id.checkclose}};
        for (Object[] c : cases) {
            // Set to 10 so that rows(0, ...) shows that applying a filter resets the offset to 0.
            history.offset = 10;
            AppRun.click(history.findViewById(R.id.filterbtn));
            Dialog filter = ShadowDialog.getLatestDialog();
            for (int i = 1; i < c.length; i++) {
                ((CheckBox) filter.findViewById((Integer) c[i])).setChecked(true);
            }
            AppRun.click(filter.findViewById(R.id.btnfilter));
            assertFalse(filter.isShowing());
            rows(0, (Integer) c[0]);
        }
        AppRun.click(history.findViewById(R.id.filterbtn));
        Dialog filter = ShadowDialog.getLatestDialog();
        AppRun.click(filter.findViewById(R.id.btncancle));
        assertFalse(filter.isShowing());
        AppRun.click(history.findViewById(R.id.backbtn));
        assertTrue(history.isFinishing());
    }

    void click(int button, int offset, int rows) {
        AppRun.click(history.findViewById(button));
        rows(offset, rows);
    }

    /**
     * The offset is checked before the wait because the click sets it at once. After the rows
     * appear, a further idle and a recount show that no late reply changes them.
     */
    void rows(int offset, int rows) {
        assertEquals(offset, history.offset);
        AppRun.until(() -> list().getChildCount() == rows);
        AppRun.idle();
        assertEquals(rows, list().getChildCount());
    }

    ViewGroup list() {
        return (ViewGroup) history.findViewById(R.id.historyrecycler);
    }

    /**
     * Drops the first character of the shown id, so the row of bid B11 gives 11.
     */
    String id(int row) {
        return text(row, R.id.bidId).substring(1);
    }

    String message(int row) {
        return text(row, R.id.bidmsg);
    }

    String text(int row, int id) {
        return StarLineTest.text(list(), row, id);
    }
}
