/*
 * Tests the dashboard's market list, its support dialog and their error paths against a backend
 * whose clock is fixed per test, so each market's running or closed state is the same on every
 * run. dashboard() sets the clock, signs in and waits for all five market rows, which are then
 * read by position. The support dialog is reused across menu clicks. Each action in it either
 * starts an intent and dismisses the dialog, or leaves it showing after a refusal.
 */
package com.torvivex.gamaapp.dashbord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppRun.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.apppages.ChatActivity;
import com.torvivex.gamaapp.mainproject.PlayActivity;

import games.GameItem;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A signed-in user's dashboard, with the server's clock at the given time of today. */
    static MainActivity dashboard(BackendServer server, int hour, int minute) {
        ZoneId zone = ZoneId.systemDefault();
        // The fixed instant is today's date at the given hour and minute in the system zone, so a
        // test picks market states by the hour alone: 10:00 leaves the second market running, and
        // 23:45 closes the first.
        server.state.clock = Clock.fixed(LocalDate.now(zone).atTime(hour, minute).atZone(zone).toInstant(), zone);
        signIn(server, "9876543210", "1234");
        MainActivity main = launch(MainActivity.class);
        until(() -> main.marketList.getChildCount() == 5);
        return main;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void dismissed(String message) {
        AlertDialog dialog = alert();
        assertEquals(message, message(dialog));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void marketsShowResultsStateChartAndPlay() throws Exception {
        BackendServer server = server();
        // Only the first market's open result is declared, and it is declared before the dashboard
        // loads.
        server.state.declareResult("1", "OPEN", "123");
        MainActivity main = dashboard(server, 10, 0);
        View first = main.marketList.getChildAt(0), second = main.marketList.getChildAt(1);
        assertEquals("SUNRISE DAY", text(first, R.id.maingamename));
        // The declared open panel 123 is shown with one more digit after the dash, while the
        // undeclared close side stays masked.
        assertEquals("123-6", text(first, R.id.mainopenresult));
        assertEquals("*-***", text(first, R.id.maincloseresult));
        // The second market has no result yet, so its open side is fully masked.
        assertEquals("***-*", text(second, R.id.mainopenresult));
        TextView status = second.findViewById(R.id.mainstatus);
        assertEquals("Running now", status.getText().toString());
        assertEquals(main.getColor(R.color.green1), status.getCurrentTextColor());
        assertEquals(View.VISIBLE, second.findViewById(R.id.mainplaybtn).getVisibility());

        click(second.findViewById(R.id.mainplaybtn));
        // Play asks for a choice in a list dialog; item 0 opens the play screen with the second
        // market's game and with type and session both "1".
        shadowOf(alert()).clickOnItem(0);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("CITY MORNING", ((GameItem) play.getSerializableExtra("game")).gameName);
        assertEquals("1", play.getStringExtra("gametype"));
        assertEquals("1", play.getStringExtra("session"));

        // each row's chart button loads that market's own chart
        click(first.findViewById(R.id.mainchartbtn));
        assertEquals(server.baseUrl + "chart?game_id=1", shadowOf((WebView) main.findViewById(R.id.webviewchart)).getLastLoadedUrl());
        click(second.findViewById(R.id.mainchartbtn));
        assertEquals(server.baseUrl + "chart?game_id=2", shadowOf((WebView) main.findViewById(R.id.webviewchart)).getLastLoadedUrl());
    }

    @Test
    public void supportDialogCallsAndReportsAnIssueIntoChat() throws Exception {
        MainActivity main = dashboard(server(), 10, 0);
        click(main.findViewById(R.id.menusupport));
        click(main.supportDialog.findViewById(R.id.whatsappid));
        assertEquals("https://api.whatsapp.com/send?phone=919810000002", shadowOf(main).getNextStartedActivity().getDataString());
        // Starting the chat link also dismisses the support dialog, so the menu is clicked again
        // before the call button.
        assertFalse(main.supportDialog.isShowing());
        click(main.findViewById(R.id.menusupport));
        click(main.supportDialog.findViewById(R.id.callid));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:919810000001", dial.getDataString());

        click(main.findViewById(R.id.menusupport));
        RecyclerView topics = main.supportDialog.findViewById(R.id.supportrecycler);
        // Topics load from the backend into the dialog's list; row 1 is chosen, and its title must
        // reach the chat as the first message.
        until(() -> topics.getChildCount() == 4);
        assertEquals("Withdraw pending", text(topics.getChildAt(1), R.id.supportname));
        click(topics.getChildAt(1).findViewById(R.id.supportclick));
        ChatActivity chat = (ChatActivity) next(main);
        assertFalse(main.supportDialog.isShowing());
        until(() -> chat.messageList.getChildCount() == 1);
        assertTrue(text(chat.messageList.getChildAt(0), R.id.textmsg1).contains("Withdraw pending"));
    }

    @Test
    public void closedMarketAndRefusedReplies() throws Exception {
        BackendServer server = server();
        // At 23:45 the first market shows closed in red, and its play button gives a message
        // naming the market instead of the type list.
        MainActivity main = dashboard(server, 23, 45);
        View first = main.marketList.getChildAt(0);
        TextView status = first.findViewById(R.id.mainstatus);
        assertEquals("Closed for today", status.getText().toString());
        assertEquals(main.getColor(R.color.red), status.getCurrentTextColor());
        click(first.findViewById(R.id.mainplaybtn));
        dismissed("SUNRISE DAY is closed for today");

        // the session has ended on the server: reporting an issue is refused and the dialog stays
        server.state.users.clear();
        click(main.findViewById(R.id.menusupport));
        RecyclerView topics = main.supportDialog.findViewById(R.id.supportrecycler);
        until(() -> topics.getChildCount() == 4);
        click(topics.getChildAt(0).findViewById(R.id.supportclick));
        dismissed("Session expired, please login again");
        // After the refusal the dialog is still open and no chat was started; the close image
        // dismisses it.
        assertTrue(main.supportDialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main.supportDialog.findViewById(R.id.closeimg));
        assertFalse(main.supportDialog.isShowing());
    }
}
