/*
 * Seeds the server's records of deposits, withdrawals, bank accounts and points, then opens the
 * history screens and reads their list rows, reaching the screens from the dashboard's wallet and
 * passbook menus or directly. A row is read as its TextView texts joined with a bar, after a wait
 * for the expected row count, so one assert covers a whole row. The server clock is fixed after
 * sign-in, so every record a test makes carries the same instant and the formatted dates and times
 * are known in advance. Other tests map status codes to labels and check the error and empty-list
 * dialogs.
 */
package com.torvivex.gamaapp.point;

import static org.junit.Assert.*;
import static testing.AppRun.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.dashbord.MainActivity;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.BackendServer;
import server.BackendState;
import app.core.LoadingDialog;
import app.wallet.BankHistoryCallback;
import retrofit2.Response;
import validation.InputValidator;
import androidx.recyclerview.widget.RecyclerView;
import app.gameui.MultiListAdapter;
import model.BankAccountItem;

/** Job 16: the deposit, withdraw, bank change and wallet histories. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    static final String M = "9876543210";
    BackendServer server;
    BackendState.User user;

    @Before
    public void signedIn() throws Exception {
        server = server();
        user = signIn(server, M, "1234");
        // Set after signIn, so only records made inside a test carry this instant, read in UTC.
        server.state.clock = Clock.fixed(Instant.parse("2026-03-05T14:07:09Z"), ZoneOffset.UTC);
    }

    void deposit(String amount, String status) {
        // The transaction id is T plus the amount, so a row's id tells which deposit it is. The
        // status given here is the payment result: a SUCCESS deposit is listed as Pending until
        // setFundStatus changes it, while a FAILURE one is listed as Rejected.
        server.state.addMoneyUpi(BackendState.json("unique_token", user.token, "amount", amount, "txn_id", "T" + amount, "status", status));
    }

    void withdraw(String amount) {
        // The first withdrawal adds a bank account, sets its status to 1 and adds 5000 points, so
        // the passbook starts from 5000 and each later withdrawal only deducts: 5000 - 600 = 4400,
        // then 4400 - 700 = 3700.
        if (user.banks.isEmpty()) {
            server.state.addBank(BackendState.json("unique_token", user.token, "ac_holder_name", "Ravi Kumar", "ac_number", "123456789",
                    "ifsc_code", "SBIN0001234", "bank_name", "SBI", "branch_address", "Pune"));
            server.state.setBankStatus(M, 1);
            server.state.addPoints(M, 5000);
        }
        server.state.withdraw(BackendState.json("unique_token", user.token, "request_amount", amount));
    }

    static ViewGroup rows(Activity screen, int count) {
        ViewGroup list = screen.findViewById(R.id.historylist);
        // Waits until the list holds exactly count rows, so a list that never loads or holds extra
        // rows fails the wait.
        until(() -> list.getChildCount() == count);
        return list;
    }

    static String text(ViewGroup list, int row, int... ids) {
        StringBuilder b = new StringBuilder();
        // Joins the chosen TextViews of one row with a bar between them and none before the first.
        for (int id : ids) b.append(b.length() == 0 ? "" : "|").append(((TextView) list.getChildAt(row).findViewById(id)).getText());
        return b.toString();
    }

    Activity fromWallet(MainActivity main, int button) {
        // Opens the wallet menu, taps the chosen history button and returns the activity that tap
        // started.
        click(main.findViewById(R.id.menuwallet));
        click(main.findViewById(button));
        return next(main);
    }

    @Test
    public void historiesFromTheirMenus() {
        deposit("500", "SUCCESS");
        withdraw("600");
        MainActivity main = launch(MainActivity.class);
        // One deposit and one withdrawal give one row each on the deposit, withdraw and bank
        // screens.
        ViewGroup deposits = rows(fromWallet(main, R.id.funddeposithistfrag), 1);
        assertEquals("₹500|T500|05 Mar 2026 02:07:09 PM|Pending|Credit|UPI / Bank", text(deposits, 0, R.id.txt_amount,
                R.id.txt_transaction_id, R.id.txt_date, R.id.txt_status, R.id.txt_type, R.id.txt_method));
        ViewGroup withdrawals = rows(fromWallet(main, R.id.fundwidrohistfrag), 1);
        assertEquals("₹600|" + user.withdrawals.get(0).number + "|SBI|123456789|Pending|Dabit", text(withdrawals, 0,
                R.id.txt_amount, R.id.txt_request_id, R.id.txt_bank_name, R.id.txt_account_number, R.id.txt_status, R.id.txt_type));
        ViewGroup banks = rows(fromWallet(main, R.id.bankchnagsgistr), 1);
        assertEquals("SBI|Account verified|05 Mar 2026 02:07:09 PM", text(banks, 0, R.id.txt_bank_name, R.id.txt_status, R.id.txt_date));
        assertEquals(View.VISIBLE, banks.getChildAt(0).findViewById(R.id.txt_primary).getVisibility());
        // a row bound again to an account that is not primary hides the badge
        MultiListAdapter bankAdapter = (MultiListAdapter) ((RecyclerView) banks).adapter;
        // The same holder is bound twice, before and after the item's primary is set to 0, so the
        // badge must follow the item rather than the first binding.
        RecyclerView.ViewHolder bankRow = bankAdapter.onCreateViewHolder((RecyclerView) banks, 0);
        bankAdapter.onBindViewHolder(bankRow, 0);
        ((BankAccountItem) bankAdapter.items.get(0)).primary = 0;
        bankAdapter.onBindViewHolder(bankRow, 0);
        assertEquals(View.GONE, bankRow.itemView.findViewById(R.id.txt_primary).getVisibility());
        click(main.findViewById(R.id.menupassbook));
        // The passbook is built from the intent the menu tap started, through a controller, so the
        // test can later drive its lifecycle.
        ActivityController<?> passbookScreen = Robolectric.buildActivity(PassbookHistory.class, started(main)).setup();
        ViewGroup passbook = rows(passbookScreen.get(), 2);
        // Newest first: the withdrawal row comes before the 5000 points added by the admin.
        assertEquals("05/03/2026|02:07:09 PM|-₹600|₹5000|₹4400", text(passbook, 0, R.id.txt_date, R.id.txt_time, R.id.txt_amount,
                R.id.txt_old_balance, R.id.txt_new_balance));
        assertEquals("₹5000|Points added by admin", text(passbook, 1, R.id.txt_amount, R.id.txt_description));

        // coming back to the passbook shows each transaction once, and the new one first
        withdraw("700");
        // Leaving and coming back reloads the list; three rows rather than five shows that the old
        // entries are not added again.
        passbookScreen.pause().stop().restart().start().resume();
        rows(passbookScreen.get(), 3);
        assertEquals("-₹700|₹4400|₹3700", text(passbook, 0, R.id.txt_amount, R.id.txt_old_balance, R.id.txt_new_balance));
    }

    @Test
    public void statusCodesOfDepositsAndWithdrawals() {
        deposit("500", "SUCCESS");
        deposit("700", "SUCCESS");
        deposit("900", "FAILURE");
        // user.deposits keeps the order they were added, so index 1 is the 700 deposit, and status
        // 1 lists it as Processed.
        server.state.setFundStatus(M, user.deposits.get(1).number, "1");
        for (String amount : new String[]{"600", "700", "800"}) withdraw(amount);
        // Withdrawals map the codes the other way: 1 lists the 700 request as Rejected and 2 lists
        // the 800 one as Processed.
        server.state.setFundStatus(M, user.withdrawals.get(1).number, "1");
        server.state.setFundStatus(M, user.withdrawals.get(2).number, "2");
        ViewGroup deposits = rows(launch(FundDepositHistory.class), 3);
        ViewGroup withdrawals = rows(launch(FundWithdrawHistory.class), 3);
        // Rows are newest first, so each array runs from the last amount added to the first.
        String[] depositStates = {"₹900|Rejected", "₹700|Processed", "₹500|Pending"};
        String[] withdrawStates = {"₹800|Processed", "₹700|Rejected", "₹600|Pending"};
        for (int i = 0; i < 3; i++) {
            assertEquals(depositStates[i], text(deposits, i, R.id.txt_amount, R.id.txt_status));
            assertEquals(withdrawStates[i], text(withdrawals, i, R.id.txt_amount, R.id.txt_status));
        }
    }

    @Test
    public void serverErrorsAndBadRepliesShowUnableToLoad() {
        String unable = context().getString(R.string.unable_to_load_data);
        // Both history calls fail, and each screen shows the unable_to_load_data dialog.
        server.state.failing.add("api-user-fund-deposit-history");
        server.state.failing.add("api-user-payment-bankingmethod-list");
        launch(FundDepositHistory.class);
        assertEquals(unable, message(alert()));
        BankChangesHistoryActiviy banks = launch(BankChangesHistoryActiviy.class);
        AlertDialog dialog = alert();
        assertEquals(unable, message(dialog));
        dialog.dismiss();
        // The callback is fed directly with a successful response whose body holds only a status
        // field and no list, so a reply without data also ends in the same dialog.
        new BankHistoryCallback(banks, new LoadingDialog(23, null)).onResponse(null, Response.success(InputValidator.create("status", "true")));
        assertEquals(unable, message(alert()));
    }

    @Test
    public void emptyHistoriesShowTheServersMessage() {
        // With nothing seeded, each screen shows the server's own empty message in a dialog that
        // OK closes.
        Class[] screens = {FundDepositHistory.class, FundWithdrawHistory.class, BankChangesHistoryActiviy.class, PassbookHistory.class};
        String[] messages = {"No deposit history found", "No withdraw history found", "No bank details added", "No transactions found"};
        for (int i = 0; i < screens.length; i++) {
            launch(screens[i]);
            AlertDialog dialog = alert();
            assertEquals(messages[i], message(dialog));
            click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            assertFalse(dialog.isShowing());
        }
    }
}
