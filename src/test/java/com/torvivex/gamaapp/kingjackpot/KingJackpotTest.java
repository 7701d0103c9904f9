/*
 * Tests the jackpot games list and a bid placed through the shared starline play screen, reusing
 * StarLineTest's helpers for the user, bids, submit and row text. setUp declares an open result
 * for game 211 and waits for six rows. The controller is kept so that pause and resume make the
 * screen load the games again after the backend changes. Wallet amounts are read from the
 * backend's user record, which bids and results update.
 */
package com.torvivex.gamaapp.kingjackpot;

import static com.torvivex.gamaapp.starline.StarLineTest.bid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.starline.StarLineTest;
import com.torvivex.gamaapp.starline.StarlineDataScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;
import server.BackendState;
import testing.AppRun;

@RunWith(RobolectricTestRunner.class)
public class KingJackpotTest {
    BackendServer server;
    BackendState.User user;
    ActivityController<KingJackpotActivity> controller;
    KingJackpotActivity jackpot;
    ViewGroup list;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        user = StarLineTest.user(server, "9876500012");
        // The result is declared before the screen loads, so row 0 shows 47 from the first load.
        server.state.declareResult("211", "OPEN", "47");
        controller = Robolectric.buildActivity(KingJackpotActivity.class).setup();
        jackpot = controller.get();
        list = (ViewGroup) jackpot.findViewById(R.id.jackpotrecycler);
        AppRun.until(() -> list.getChildCount() == 6);
    }

    @Test
    public void jackpotBidPlaced() {
        assertEquals("KING 03:00 PM ** Running now", text(2, R.id.bzrname) + " " + text(2, R.id.openResult) + " " + text(2, R.id.statusmsg));
        AppRun.click(list.getChildAt(2).findViewById(R.id.playBtn));
        StarlineDataScreen play = (StarlineDataScreen) AppRun.next(jackpot);
        // Type 3 takes two digits, so "4" is rejected as an invalid jodi and not added; type 1
        // then takes the single digit 7.
        play.typeGroup.check(3);
        bid(play, "4", "20");
        assertEquals("Invalid jodi", play.digitInput.getError().toString());
        bid(play, "45", "20");
        play.typeGroup.check(1);
        bid(play, "7", "30");
        Dialog confirm = StarLineTest.submit(play);
        // Only accepted bids count: 20 + 30 gives the 50 shown for confirmation, and the wallet
        // falls by that amount to 450.
        assertEquals("50", ((TextView) confirm.findViewById(R.id.ttlbidamt)).getText().toString());
        AppRun.click(confirm.findViewById(R.id.btnsubmit));
        AlertDialog answer = AppRun.alert();
        assertEquals("Bid placed successfully", AppRun.message(answer));
        BackendState.Bid jodi = user.bids.get(0), left = user.bids.get(1);
        assertEquals("45 20, 7 LEFT 30", jodi.digits + " " + jodi.points + ", " + left.digits + " " + left.session + " " + left.points);
        assertEquals(450, user.wallet);
        AppRun.click(answer.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(play.isFinishing());
        // back on the games, which load again: the result shows and the left digit bid has won
        server.state.declareResult("215", "OPEN", "75");
        controller.pause().resume();
        AppRun.until(() -> text(2, R.id.openResult).equals("75"));
        assertEquals("Closed for today", text(2, R.id.statusmsg));
        // The win pays 30 * 95 / 10 = 285 points in integer arithmetic, which takes the wallet to
        // 735.
        assertEquals(450 + 30 * 95 / 10, user.wallet);
    }

    @Test
    public void closedGameRefusedBidAndEmptyGames() {
        assertEquals("47 ** Closed for today", text(0, R.id.openResult) + " " + text(1, R.id.openResult) + " " + text(1, R.id.statusmsg));
        AppRun.click(list.getChildAt(1).findViewById(R.id.layoutcard));
        AlertDialog closed = AppRun.alert();
        // A closed game's card shows a message with its opening time and starts nothing.
        assertEquals("Bidding is closed. Opens at 01:00 PM", AppRun.message(closed));
        AppRun.click(closed.getButton(AlertDialog.BUTTON_POSITIVE));
        assertNull(shadowOf(jackpot).getNextStartedActivity());

        // With only 10 points the play screen still opens, but the bid is refused with a message
        // stating the balance.
        user.wallet = 10;
        AppRun.click(list.getChildAt(3).findViewById(R.id.layoutcard));
        StarLineTest.refused((StarlineDataScreen) AppRun.next(jackpot), "Insufficient balance, wallet has 10 points");

        // Removing every game of kind 2 empties the list on the next reload.
        server.state.games.removeIf(game -> game.kind == 2);
        controller.pause().resume();
        AppRun.until(() -> list.getChildCount() == 0);
        AppRun.click(jackpot.findViewById(R.id.backbtn));
        assertTrue(jackpot.isFinishing());
    }

    String text(int row, int id) {
        return StarLineTest.text(list, row, id);
    }
}
