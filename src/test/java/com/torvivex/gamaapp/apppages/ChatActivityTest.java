/*
 * Exercises the chat screen opened from the dashboard menu. Seeded backend messages become rows on
 * one of two sides, and a sent text comes back as a new row. Chat history is stored per user under
 * key "0" in the backend state, so the tests can seed it before the screen opens and check
 * afterwards that nothing was stored. The load and send callbacks are also called directly with
 * refused or incomplete replies, to show the screen keeps its current list and input.
 */
package com.torvivex.gamaapp.apppages;

import static org.junit.Assert.*;
import static testing.AppRun.*;

import android.view.View;
import android.widget.TextView;

import app.gameui.ChatLoadCallback;
import app.gameui.SendMessageCallback;
import app.json.RequestParams;
import com.google.gson.Gson;
import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.dashbord.MainActivity;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import server.BackendServer;
import server.BackendState;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** The chat as the dashboard's menu opens it. */
    static ChatActivity chat() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.menuchat));
        return (ChatActivity) next(main);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chatShowsBothSidesAndSends() throws Exception {
        // The first seeded message must render on the typeuser1 side and the second on the
        // typeuser2 side; each row layout holds both sides with one hidden.
        BackendState.User user = signIn(server(), "9876543210", "1234");
        user.chats.put("0", new ArrayList<>(List.of(new String[]{"M1", "0", "Hello", "1", "01 Jan 2025 10:00:00 AM"},
                new String[]{"M2", "0", "How can we help?", "2", "01 Jan 2025 10:01:00 AM"})));
        ChatActivity chat = chat();
        until(() -> chat.messageList.getChildCount() == 2);
        View mine = chat.messageList.getChildAt(0), reply = chat.messageList.getChildAt(1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.typeuser1).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.typeuser2).getVisibility());
        assertEquals("Hello", text(mine, R.id.textmsg1));
        assertEquals(View.GONE, reply.findViewById(R.id.typeuser1).getVisibility());
        assertEquals(View.VISIBLE, reply.findViewById(R.id.typeuser2).getVisibility());
        assertEquals("How can we help?", text(reply, R.id.textmsg2));
        assertEquals("01 Jan 2025 10:01:00 AM", text(reply, R.id.textmsgdtetime2));

        chat.messageInput.setText("ok");
        click(chat.findViewById(R.id.btnsend));
        // The input is emptied and the sent text appears as a third row on the typeuser1 side.
        until(() -> chat.messageList.getChildCount() == 3);
        assertEquals("", chat.messageInput.getText().toString());
        assertEquals("ok", text(chat.messageList.getChildAt(2), R.id.textmsg1));

        // a row bound again to the other side shows that side only
        RecyclerView.ViewHolder holder = chat.messageAdapter.onCreateViewHolder(chat.messageList, 0);
        chat.messageAdapter.onBindViewHolder(holder, 1);
        chat.messageAdapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.typeuser2).getVisibility());
    }

    @Test
    public void badRepliesAndServerErrorsKeepTheChat() throws Exception {
        BackendState.User user = signIn(server(), "9876543210", "1234");
        user.chats.put("0", new ArrayList<>(List.<String[]>of(new String[]{"M1", "0", "Hello", "1", "01 Jan 2025 10:00:00 AM"})));
        ChatActivity chat = chat();
        until(() -> chat.messageList.getChildCount() == 1);
        // The reply carries one item lacking the message fields; the callback must leave the list
        // unchanged, as must the refused reply after it.
        RequestParams missingFields = new Gson().fromJson("{\"status\":\"true\",\"user_data\":[{\"reply\":\"x\"}]}", RequestParams.class);
        new ChatLoadCallback(chat).onResponse(null, Response.success(missingFields));
        new ChatLoadCallback(chat).onResponse(null, refused());
        assertEquals(1, chat.messages.size());
        chat.messageInput.setText("ok");
        // A refused send keeps the typed text in the field.
        new SendMessageCallback(chat).onResponse(null, refused());
        assertEquals("ok", chat.messageInput.getText().toString());
    }

    @Test
    public void shortAndRefusedMessages() throws Exception {
        BackendServer server = server();
        BackendState.User user = signIn(server, "9876543210", "1234");
        ChatActivity chat = chat();
        // one character is kept in the field and never sent
        chat.messageInput.setText("k");
        click(chat.findViewById(R.id.btnsend));
        // idle() runs any posted work, so the checks below would see a send had one been made.
        idle();
        assertEquals("k", chat.messageInput.getText().toString());
        assertNull(user.chats.get("0"));
        // two characters with a space pass the app's rule; the server's "false" clears the field only
        chat.messageInput.setText(" k");
        click(chat.findViewById(R.id.btnsend));
        until(() -> chat.messageInput.getText().length() == 0);
        // After the field clears, idle() lets any pending reload finish before the test confirms
        // the server stored nothing and the list is still empty.
        idle();
        assertNull(user.chats.get("0"));
        assertEquals(0, chat.messageList.getChildCount());
    }
}
