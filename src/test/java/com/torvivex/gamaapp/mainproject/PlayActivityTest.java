/*
 * Tests PlayActivity, the bid screen, which turns a typed digit and points into one or more bids,
 * lists them with a running total and sends them to the server after a confirmation dialog. Each
 * test starts the screen through play(), which stores the point limits and wallet in SessionPrefs
 * and passes the market, game type, play mode and session as intent extras. add() then types into
 * the digit and points fields and taps the add button. The checks read the screen's bid list and
 * total, the confirmation dialog's figures, and the bids and wallet that the server recorded for
 * the signed-in user.
 */
package com.torvivex.gamaapp.mainproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.dashbord.MainActivity;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.PaymentConfig;
import app.prefs.SessionPrefs;
import games.GameItem;
import server.BackendServer;
import server.BackendState;
import testing.AppRun;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    static final String MOBILE = "9876500007";
    BackendServer server;
    /**
     * Server-side record of the signed-in user; tests read its bids and wallet to see what a
     * submit reached.
     */
    BackendState.User user;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        // 09:00 today: the first market (SUNRISE DAY, 09:30 to 10:30) takes open-session bids
        ZoneId zone = ZoneId.systemDefault();
        // A fixed server clock makes the market's open or closed state independent of the hour the
        // tests run.
        server.state.clock = Clock.fixed(LocalDate.now(zone).atTime(9, 0).atZone(zone).toInstant(), zone);
        user = AppRun.signIn(server, MOBILE, "1234");
        // 500 points on the server match the 500 that play() stores as wallet_amt when none is
        // set, and the balance-before figure the confirm dialog shows.
        server.state.addPoints(MOBILE, 500);
    }

    @Test
    public void bidPlacedFromTheDashboardReachesTheServer() {
        MainActivity main = AppRun.launch(MainActivity.class);
        AppRun.until(() -> main.marketList.getChildCount() > 0);
        // The first market row's play button opens a game-type chooser, and its first item starts
        // PlayActivity.
        AppRun.click(main.marketList.getChildAt(0).findViewById(R.id.mainplaybtn));
        AlertDialog chooser = AppRun.alert();
        shadowOf(chooser).clickOnItem(0);
        PlayActivity play = (PlayActivity) AppRun.next(main);
        add(play, "5", "20");
        add(play, "7", "30");
        // The total is 20 + 30 = 50.
        assertEquals("50", play.totalView.getText().toString());

        Dialog confirm = confirm(play);
        // Total and balance-after are read from the dialog and then compared with the server's
        // record, which ties what the user confirmed to what was stored.
        String total = text(confirm, R.id.ttlbidamt), after = text(confirm, R.id.tvaftramt);
        assertEquals("500", text(confirm, R.id.tvbframot));
        AppRun.click(confirm.findViewById(R.id.btnsubmit));
        AlertDialog answer = AppRun.alert();
        assertEquals("Bid placed successfully", AppRun.message(answer));
        // At the fixed hour every bid must carry the OPEN session, and the points of all bids must
        // add up to the dialog's total.
        int sent = 0;
        for (BackendState.Bid bid : user.bids) {
            sent += bid.points;
            assertEquals("OPEN", bid.session);
        }
        assertEquals(2, user.bids.size());
        assertEquals(Integer.parseInt(total), sent);
        // The server wallet after the submit must equal the dialog's balance-after.
        assertEquals(Integer.parseInt(after), user.wallet);
        AppRun.click(answer.getButton(AlertDialog.BUTTON_POSITIVE));
        // Accepting the success dialog closes the screen.
        assertTrue(play.isFinishing());
    }

    @Test
    public void digitJodiAndPanaChecks() {
        // Types 1, 2 and 3 check the digit's form before adding: an empty digit, a one-digit jodi
        // and the pana 112 are refused with their own errors and add nothing. 45 and 123 are added
        // as typed, and the jodi bid carries an empty session.
        PlayActivity single = play("1", "1", "single");
        add(single, "", "20");
        assertEquals("Please enter a single digit", single.digitInput.getError().toString());
        PlayActivity jodi = play("2", "1", "single");
        add(jodi, "4", "20");
        assertEquals("Invalid jodi", jodi.digitInput.getError().toString());
        add(jodi, "45", "20");
        assertEquals("45", jodi.bidList.get(0).digit);
        assertEquals("", jodi.bidList.get(0).session);
        PlayActivity pana = play("3", "1", "single");
        add(pana, "112", "20");
        assertEquals("Invalid pana", pana.digitInput.getError().toString());
        assertTrue(single.bidList.isEmpty() && pana.bidList.isEmpty());
        add(pana, "123", "20");
        assertEquals("123", pana.bidList.get(0).digit);
    }

    @Test
    public void eachGameTypeMakesItsBids() {
        // type, digits, close digits, options checked, bids made
        Object[][] cases = {
                {"6", "123", "", 0, List.of("123", "236", "137", "367", "128", "268", "178", "678")},
                {"8", "1", "", 3, 22},
                {"9", "", "", 1, List.of("1", "3", "5", "7", "9")},
                {"10", "1234", "", 0, List.of("123", "124", "134", "234")},
                {"12", "12", "", 0, List.of("12", "21", "17", "71", "62", "26", "67", "76")},
                {"14", "", "", 0, 20},
                {"15", "12", "", 0, 10},
                {"16", "3", "120", 0, List.of("3")}};
        for (Object[] c : cases) {
            PlayActivity play = play((String) c[0], "1", "single");
            // The option count checks a prefix of the three boxes: 0 checks none, 1 the first, 2
            // the first two and 3 all.
            play.firstOption.setChecked((Integer) c[3] > 0);
            play.secondOption.setChecked((Integer) c[3] > 1);
            play.thirdOption.setChecked((Integer) c[3] > 2);
            // The extra input is typed even when empty, and every bid must carry it unchanged as
            // digitpana; only type 16 fills it.
            AppRun.type(play, R.id.extrainput, (String) c[2]);
            add(play, (String) c[1], "10");
            List<String> digits = new ArrayList<>();
            for (GameBid bid : play.bidList) {
                digits.add(bid.digit);
                assertEquals(c[2], bid.digitpana);
            }
            // Compares the count or the list, depending on how the row gives its expectation, and
            // names the type in the failure message.
            assertEquals("type " + c[0], c[4], c[4] instanceof Integer ? digits.size() : digits);
            // Each bid is 10 points, so the total is ten times the number of bids; type 8's 22
            // bids, for example, give 220.
            assertEquals(String.valueOf(10 * digits.size()), play.totalView.getText().toString());
        }
    }

    @Test
    public void pointsOutsideTheRangeAreRefused() {
        PlayActivity play = play("1", "1", "single");
        // With the limits 10 and 10000 set by play(), empty, 9 and 10001 all fall outside and get
        // the same error, leaving the list empty.
        for (String points : new String[]{"", "9", "10001"}) {
            add(play, "5", points);
            assertEquals("Points must be between 10 to 10000", play.pointsInput.getError().toString());
        }
        assertTrue(play.bidList.isEmpty());
    }

    @Test
    public void totalAndWalletAfterAndARefusedSubmit() {
        // Saving wallet_amt before play() keeps play() from writing its default 500, since it
        // writes only when the value is empty; the server wallet is set to match.
        SessionPrefs.saveString(AppRun.context(), "wallet_amt", "100");
        user.wallet = 100;
        PlayActivity play = play("1", "1", "single");
        add(play, "5", "60");
        add(play, "6", "70");
        add(play, "7", "20");
        // Deleting the third row removes the 20-point bid, so 60 + 70 leaves 130.
        AppRun.click(play.bidRecycler.getChildAt(2).findViewById(R.id.layoutdelet));
        assertEquals("130", play.totalView.getText().toString());

        Dialog confirm = confirm(play);
        assertEquals("2", text(confirm, R.id.tvttlbids));
        assertEquals("130", text(confirm, R.id.ttlbidamt));
        // Balance-after is the wallet minus the total, 100 - 130 = -30, and the dialog still lets
        // the bids be submitted.
        assertEquals("-30", text(confirm, R.id.tvaftramt));
        // Cancel closes the dialog and keeps both bids.
        AppRun.click(confirm.findViewById(R.id.btncancle));
        assertFalse(confirm.isShowing());
        assertEquals(2, play.bidList.size());

        AppRun.click(confirm(play).findViewById(R.id.btnsubmit));
        AlertDialog answer = AppRun.alert();
        // The server refuses the overdraw and names the wallet balance; after OK the screen stays
        // open and nothing is charged or stored.
        assertEquals("Insufficient balance, wallet has 100 points", AppRun.message(answer));
        AppRun.click(answer.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(answer.isShowing());
        assertFalse(play.isFinishing());
        assertTrue(user.bids.isEmpty());
        assertEquals(100, user.wallet);

        // a server error closes the wait and leaves the bids to submit again
        server.state.failing.add("api-submit-bid_update");
        AppRun.click(confirm(play).findViewById(R.id.btnsubmit));
        // Polls until the latest dialog has closed, after which the bids must still be listed.
        AppRun.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, play.bidList.size());
    }

    @Test
    public void sessionDialogForTheCloseSessionOnly() {
        // Session 2 in the intent limits the session dialog to the close choice; picking it makes
        // later bids carry CLOSE, and the back button finishes the screen.
        PlayActivity play = play("1", "2", "single");
        AppRun.click(play.sessionView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.openlayout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.closelayour).getVisibility());
        AppRun.click(dialog.findViewById(R.id.sessionclose));
        assertFalse(dialog.isShowing());
        add(play, "5", "20");
        assertEquals("CLOSE", play.bidList.get(0).session);
        AppRun.click(play.findViewById(R.id.backbtn));
        assertTrue(play.isFinishing());
    }

    @Test
    public void changedDateEmptiesTheBids() {
        // Bulk mode lists added bids as rows of bidRecycler.
        PlayActivity play = play("1", "1", "bulk");
        add(play, "5", "20");
        add(play, "6", "30");
        assertEquals(2, play.bidRecycler.getChildCount());
        String today = play.gameDate;
        // Picking the date already set keeps the bids; only a different date clears them.
        pickDate(play, LocalDate.now());
        assertEquals(2, play.bidList.size());
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pickDate(play, tomorrow);
        // The screen formats dates as zero-padded day, month and year joined by dashes, and the
        // inequality check makes sure the date really changed.
        String date = String.format("%02d-%02d-%04d", tomorrow.getDayOfMonth(), tomorrow.getMonthValue(), tomorrow.getYear());
        assertFalse(date.equals(today));
        assertEquals(0, play.bidRecycler.getChildCount());
        assertEquals("0", play.totalView.getText().toString());
        assertEquals(date, play.gameDate);
        // The new date also goes into the static PaymentConfig.bidDate and into the title, after
        // the market name.
        assertEquals(date, PaymentConfig.bidDate);
        assertEquals("SUNRISE DAY " + date, play.titleView.getText().toString());
    }

    // The play screen as the dashboard's game-type chooser starts it, after the dashboard saved the limits
    PlayActivity play(String type, String session, String mode) {
        // The points limits are written on every call; they set the range the points check
        // enforces.
        SessionPrefs.saveString(AppRun.context(), "minbitpoint", "10");
        SessionPrefs.saveString(AppRun.context(), "maxbitpoint", "10000");
        // The wallet is written only when empty, so a value a test saved first survives.
        if (SessionPrefs.get(AppRun.context(), "wallet_amt").isEmpty()) {
            SessionPrefs.saveString(AppRun.context(), "wallet_amt", "500");
        }
        // The market travels as a GameItem extra, whose name is the title prefix the date test
        // expects.
        GameItem game = new GameItem();
        game.id = "1";
        game.gameName = "SUNRISE DAY";
        // type picks the game rules, mode is single or bulk, and session 1 or 2 is the market
        // session the tests check.
        Intent intent = new Intent(AppRun.context(), PlayActivity.class).putExtra("game", game).putExtra("gametype", type)
                .putExtra("gamename", "Game " + type).putExtra("playmode", mode).putExtra("session", session);
        return AppRun.launch(PlayActivity.class, intent);
    }

    static void add(PlayActivity play, String digits, String points) {
        // Types both fields and taps add even when a value is empty, so refusals go through the
        // same path as accepted bids.
        AppRun.type(play, R.id.digitinput, digits);
        AppRun.type(play, R.id.pointsinput, points);
        AppRun.click(play.findViewById(R.id.addbid));
    }

    static Dialog confirm(PlayActivity play) {
        // Taps submit and returns the latest dialog, which is the confirmation.
        AppRun.click(play.findViewById(R.id.submitbids));
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void pickDate(PlayActivity play, LocalDate date) {
        AppRun.click(play.titleView);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so the month value is lowered by one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the date change has taken effect before the caller
        // checks it.
        AppRun.idle();
    }
}
