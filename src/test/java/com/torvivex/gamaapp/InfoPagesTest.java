/*
 * Drives the dashboard's information screens under Robolectric against a local test backend. Each
 * test signs a user in and then follows the screen's clicks to the intents it starts. The static
 * helpers open a screen from a dashboard menu view, read a row's text and close an expected
 * message alert. Lists are filled by network callbacks, so every test waits with until() before
 * asserting on child rows. The last test calls the response callbacks directly, feeding failures
 * and incomplete replies that the backend does not produce on its own.
 */
package com.torvivex.gamaapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppRun.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.contact.listeners.ContactUsResponseCallback;
import app.contact.listeners.HowtoPlyCallback;
import app.contact.listeners.NotificationCallback;
import app.core.LoadingDialog;
import app.gameui.VideosCallback;
import app.wallet.AddPointFragment;

import com.torvivex.gamaapp.apppages.HowtoPlayvideoActivity;
import com.torvivex.gamaapp.apppages.VideosActivity;
import com.torvivex.gamaapp.dashbord.MainActivity;

import java.io.IOException;
import retrofit2.Response;
import validation.InputValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

/** How to play and its videos, notices and contact us, opened from the dashboard's menu. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * Launches the dashboard, clicks the given menu view and returns whatever activity that click
     * started, so the caller casts it to the screen it expects.
     */
    static Activity open(int menu) {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(menu));
        return next(main);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Fails unless the current alert shows exactly this message, then closes it with its positive
     * button so that the next alert() in the same test reads the following dialog.
     */
    static void dismissed(String message) {
        AlertDialog dialog = alert();
        assertEquals(message, message(dialog));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void howToPlayLanguageOpensItsVideos() throws Exception {
        BackendServer server = server();
        signIn(server, "9876543210", "1234");
        HowtoPlyActivity how = (HowtoPlyActivity) open(R.id.menuhowtoplay);
        // The three language rows arrive from the backend asynchronously, so the test waits for
        // the count before reading row 1.
        until(() -> how.list.getChildCount() == 3);
        assertEquals("हिन्दी", text(how.list.getChildAt(1), R.id.textlanguageorg));
        click(how.list.getChildAt(1).findViewById(R.id.cardlanguage));
        VideosActivity videos = (VideosActivity) next(how);
        // The title shows the English language name carried to the videos screen, not the native
        // label shown on the card.
        assertEquals("Hindi", videos.titleText.getText().toString());
        until(() -> videos.videoList.getChildCount() == 1);
        View row = videos.videoList.getChildAt(0);
        assertEquals("सिंगल अंक पर बोली कैसे लगाएं", text(row, R.id.textHeading));
        click(row.findViewById(R.id.cardvideo));
        // The video card starts a view intent whose data is the backend's path for the chosen
        // video.
        Intent link = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.baseUrl + "video/3", link.getDataString());
        // with no app to open the link, the click does nothing
        shadowOf(videos.getApplication()).checkActivities(true);
        // checkActivities(true) makes Robolectric refuse intents that no installed activity
        // resolves, so this second click must return without a started intent being recorded.
        click(row.findViewById(R.id.cardvideo));
        assertNull(shadowOf(videos).getNextStartedActivity());
    }

    @Test
    public void howToAddPointsPlaysItsVideo() throws Exception {
        BackendServer server = server();
        signIn(server, "9876543210", "1234");
        MainActivity main = launch(MainActivity.class);
        // The add-points fragment is reached through the wallet menu and then its own tab, and it
        // is looked up as the content of framlayout.
        click(main.findViewById(R.id.menuwallet));
        click(main.findViewById(R.id.addfundfrag));
        AddPointFragment points = (AddPointFragment) main.getFragmentManager().findFragmentById(R.id.framlayout);
        // The help button depends on the video link loaded from the backend, so the click waits
        // until the link is non-empty.
        until(() -> !points.videoLink.isEmpty());
        click(points.howToButton);
        HowtoPlayvideoActivity video = (HowtoPlayvideoActivity) next(main);
        assertEquals(server.baseUrl + "video/2", shadowOf(video.videoView).getLastLoadedUrl());
    }

    @Test
    public void noticesReloadReplacingTheList() throws Exception {
        BackendServer server = server();
        signIn(server, "9876543210", "1234");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.menunotice));
        // The screen is built from the dashboard's started intent rather than through next(), so
        // the test keeps the controller and can drive its lifecycle.
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        NotificationActivity notices = screen.get();
        until(() -> notices.list.getChildCount() == 3);
        assertEquals("Withdrawals", text(notices.list.getChildAt(1), R.id.textnoticetitle));
        server.state.notices.add(new String[]{"Holiday", "Markets are closed on Sunday.", "2025-01-05"});
        // A full stop and restart makes the screen load again. With 3 old rows, appending would
        // give 7 children, so waiting for exactly 4 shows the list is replaced by the server's new
        // list with the added notice last.
        screen.pause().stop().restart().start().resume();
        until(() -> notices.list.getChildCount() == 4);
        assertEquals("Markets are closed on Sunday.", text(notices.list.getChildAt(3), R.id.textnoticemsg));
    }

    @Test
    public void contactUsOpensWhatsAppMailAndDialer() throws Exception {
        signIn(server(), "9876543210", "1234");
        ContactUsActivity contact = (ContactUsActivity) open(R.id.menucontact);
        // The number text fills from the backend, so the clicks below wait for it rather than act
        // on empty contact details.
        until(() -> contact.mobileText.getText().toString().equals("919810000001"));
        click(contact.findViewById(R.id.laywhatsapp));
        // The chat link carries a different number from the dial number below, so the two buttons
        // read separate fields of the contact reply.
        assertEquals("https://api.whatsapp.com/send?phone=919810000002", shadowOf(contact).getNextStartedActivity().getDataString());
        click(contact.findViewById(R.id.layemail));
        // Mail goes through a chooser, and the mailto intent is carried inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("mailto:support@gamaapp.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        click(contact.findViewById(R.id.laycall));
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:919810000001", dial.getDataString());
        click(contact.findViewById(R.id.btnback));
        assertTrue(contact.isFinishing());
    }

    @Test
    public void failedAndRefusedLoadsShowMessageDialogs() throws Exception {
        BackendServer server = server();
        signIn(server, "9876543210", "1234");
        // With both lists emptied, the screens get successful but empty replies and show their own
        // not-found messages instead of the generic one.
        server.state.languages.clear();
        server.state.notices.clear();
        String unable = context().getString(R.string.unable_to_load_data);

        HowtoPlyActivity how = launch(HowtoPlyActivity.class);
        dismissed("No language found");
        // The callback is built directly to feed a network failure, which must show the generic
        // unable-to-load message.
        new HowtoPlyCallback(how, new LoadingDialog(23, null)).onFailure(null, new IOException("refused"));
        dismissed(unable);

        Intent language = new Intent(context(), VideosActivity.class).putExtra("id", "9").putExtra("langname", "Tamil");
        VideosActivity videos = launch(VideosActivity.class, language);
        dismissed("No video found for this language");
        new VideosCallback(videos, new LoadingDialog(23, null)).onFailure(null, new IOException("refused"));
        dismissed(unable);
        // A reply that says success but carries no video list is reported like a failure.
        new VideosCallback(videos, new LoadingDialog(23, null)).onResponse(null, Response.success(InputValidator.create("status", "true")));
        dismissed(unable);
        // Once the videos endpoint is in the backend's failing set, a fresh launch also ends in
        // the generic message.
        server.state.failing.add("api-get-videos");
        launch(VideosActivity.class, language);
        dismissed(unable);

        NotificationActivity notices = launch(NotificationActivity.class);
        dismissed("No notice found");
        new NotificationCallback(notices, new LoadingDialog(23, null)).onFailure(null, new IOException("refused"));
        dismissed(unable);

        ContactUsActivity contact = launch(ContactUsActivity.class);
        // The number is loaded first, so the refused reply below can be shown to leave it
        // untouched.
        until(() -> "919810000001".equals(contact.mobileNumber));
        // A refused reply must not clear or overwrite the number already shown.
        new ContactUsResponseCallback(contact).onResponse(null, refused());
        assertEquals("919810000001", contact.mobileText.getText().toString());
    }
}
