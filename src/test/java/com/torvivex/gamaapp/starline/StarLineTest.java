/*
 * Tests the starline games screen and its bid screen under Robolectric against the shared test
 * backend, and provides static helpers that the bid history test also calls. setUp declares a
 * result for game 110, builds the activity through a controller it keeps, and waits until both the
 * games and the rates have arrived. Each test clicks through AppRun, then checks both what the
 * screen shows and what the server recorded. controller.pause().resume() makes the screen load its
 * games again.
 */
package com.torvivex.gamaapp.starline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvivex.gamaapp.R;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.LoadingDialog;
import app.json.RequestParams;
import app.prefs.SessionPrefs;
import app.starline.ui.StarLineChartCallback;
import retrofit2.Response;
import server.BackendServer;
import server.BackendState;
import testing.AppRun;

@RunWith(RobolectricTestRunner.class)
public class StarLineTest {
    BackendServer server;
    BackendState.User user;
    ActivityController<StarLineActivity> controller;
    StarLineActivity starline;

    /**
     * A signed-in user with 500 points at 13:00 today, with the values the dashboard saves: the
     * starline games of 10 AM and 12 PM and the jackpot games of 11 AM and 1 PM are closed.
     */
    public static BackendState.User user(BackendServer server, String mobile) {
        ZoneId zone = ZoneId.systemDefault();
        // A clock fixed at 13:00 today in the system zone gives every game the same open or closed
        // state on every run. The bid history test also dates its bids from this clock.
        server.state.clock = Clock.fixed(LocalDate.now(zone).atTime(13, 0).atZone(zone).toInstant(), zone);
        BackendState.User user = AppRun.signIn(server, mobile, "1234");
        server.state.addPoints(mobile, 500);
        for (String[] pref : new String[][]{{"wallet_amt", "500"}, {"minbitpoint", "10"}, {"maxbitpoint", "10000"}}) {
            SessionPrefs.saveString(AppRun.context(), pref[0], pref[1]);
        }
        return user;
    }

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        user = user(server, "9876500010");
        // Game 110 fills row 0. Its digits sum to 2 + 8 + 0 = 10, whose last digit 0 shows as
        // 280-0.
        server.state.declareResult("110", "OPEN", "280");
        controller = Robolectric.buildActivity(StarLineActivity.class).setup();
        starline = controller.get();
        // Waits for the six game rows and also for the triple pana rate, the last of the four
        // rates the first test reads.
        AppRun.until(() -> starline.gameRecycler.getChildCount() == 6 && starline.triplePanaRate.getText().length() > 0);
    }

    @Test
    public void starlineGameRatesAndABidPlaced() {
        assertEquals("10-95 10-1500 10-3000 10-7500", starline.singleDigitRate.getText() + " " + starline.singlePanaRate.getText()
                + " " + starline.doublePanaRate.getText() + " " + starline.triplePanaRate.getText());
        // At 13:00 the 02:00 PM game in row 2 has no result yet, which shows as ***-*.
        assertEquals("02:00 PM ***-* Running now", text(starline.gameRecycler, 2, R.id.bzrname) + " " + text(starline.gameRecycler, 2, R.id.openResult)
                + " " + text(starline.gameRecycler, 2, R.id.statusmsg));
        AppRun.click(starline.gameRecycler.getChildAt(2).findViewById(R.id.playBtn));
        StarlineDataScreen play = (StarlineDataScreen) AppRun.next(starline);
        play.typeGroup.check(2);
        bid(play, "123", "20");
        Dialog confirm = submit(play);
        // The confirm dialog shows the wallet after the bid: 500 - 20 = 480.
        assertEquals("480", ((TextView) confirm.findViewById(R.id.tvaftramt)).getText().toString());
        AppRun.click(confirm.findViewById(R.id.btnsubmit));
        AlertDialog answer = AppRun.alert();
        assertEquals("Bid placed successfully", AppRun.message(answer));
        BackendState.Bid bid = user.bids.get(0);
        // The server recorded the bid on game 114, so row 2 belongs to that game, and took the 20
        // points from the wallet.
        assertEquals("114 123 Single Pana 20 480", bid.gameId + " " + bid.digits + " " + bid.pana + " " + bid.points + " " + user.wallet);
        AppRun.click(answer.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(play.isFinishing());
        // back on the games, which load again: the declared result shows
        server.state.declareResult("114", "OPEN", "123");
        // The reload picks up the result just declared: 1 + 2 + 3 = 6 gives 123-6.
        controller.pause().resume();
        AppRun.until(() -> text(starline.gameRecycler, 2, R.id.openResult).equals("123-6"));
        assertEquals("Closed for today", text(starline.gameRecycler, 2, R.id.statusmsg));
    }

    @Test
    public void closedGameResultsNotifySwitchAndBack() {
        assertEquals("280-0", text(starline.gameRecycler, 0, R.id.openResult));
        assertEquals("Closed for today", text(starline.gameRecycler, 1, R.id.statusmsg));
        // Tapping a closed game's card only shows the alert, and no activity is started.
        AppRun.click(starline.gameRecycler.getChildAt(1).findViewById(R.id.layoutcard));
        assertEquals("Bidding is closed. Opens at 12:00 PM", AppRun.message(AppRun.alert()));
        assertNull(shadowOf(starline).getNextStartedActivity());

        assertTrue(starline.notifySwitch.isChecked());
        // Unchecking saves 0 in the session prefs and on the server's user, so a freshly launched
        // screen starts unchecked.
        starline.notifySwitch.setChecked(false);
        AppRun.until(() -> SessionPrefs.get(starline, "starline_notification").equals("0"));
        assertEquals("0", user.starlineNotify);
        assertFalse(AppRun.launch(StarLineActivity.class).notifySwitch.isChecked());

        AppRun.click(starline.findViewById(R.id.starresults));
        StarlineResultActivity results = (StarlineResultActivity) AppRun.next(starline);
        AppRun.until(() -> results.resultList.size() == 6);
        assertEquals("280-0", results.resultList.get(0).result);
        AppRun.click(starline.findViewById(R.id.backbtn));
        assertTrue(starline.isFinishing());
    }

    @Test
    public void refusedBidAndAnEmptyGamesAnswer() {
        // Lowered on the server only. The saved wallet value stays 500, and the refusal names 30
        // points.
        user.wallet = 30;
        // Unlike row 1, row 3's card starts the bid screen.
        AppRun.click(starline.gameRecycler.getChildAt(3).findViewById(R.id.layoutcard));
        StarlineDataScreen play = (StarlineDataScreen) AppRun.next(starline);
        refused(play, "Insufficient balance, wallet has 30 points");
        assertTrue(user.bids.isEmpty());

        // With every kind 1 game removed, the reload gives an empty list.
        server.state.games.removeIf(game -> game.kind == 1);
        controller.pause().resume();
        AppRun.until(() -> starline.gameRecycler.getChildCount() == 0);

        // an empty body closes the wait
        LoadingDialog wait = new LoadingDialog(23, null);
        wait.show(starline);
        new StarLineChartCallback(starline, wait).onResponse(null, Response.success(new RequestParams()));
        assertFalse(wait.dialog.isShowing());
    }

    /**
     * A bid of 40 the server refuses: its message shows, and the screen and its bid stay.
     */
    public static void refused(StarlineDataScreen play, String message) {
        bid(play, "5", "40");
        AppRun.click(submit(play).findViewById(R.id.btnsubmit));
        AlertDialog answer = AppRun.alert();
        assertEquals(message, AppRun.message(answer));
        AppRun.click(answer.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(answer.isShowing() || play.isFinishing());
        // The refused bid is not cleared: the list still holds the one bid added above.
        assertEquals(1, play.bidList.size());
    }

    public static void bid(StarlineDataScreen play, String digit, String points) {
        AppRun.type(play, R.id.digitinput, digit);
        AppRun.type(play, R.id.pointsinput, points);
        AppRun.click(play.findViewById(R.id.addbid));
    }

    public static Dialog submit(Activity play) {
        // The tests take the latest dialog to be the confirm dialog that submit opened.
        AppRun.click(play.findViewById(R.id.submitbids));
        return ShadowDialog.getLatestDialog();
    }

    public static String text(ViewGroup list, int row, int id) {
        // row is a child index of the list view, so it counts only rows laid out, not adapter
        // positions.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
