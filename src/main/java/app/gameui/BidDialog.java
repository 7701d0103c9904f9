/*
 * Shows a full-screen confirmation dialog for a list of GameBid entries and, once the user
 * confirms, sends those bids to the server. mode selects the layout, the game-info type and the
 * endpoint: 0 uses GameItem with submitBidUpdate, 1 uses StarlineGameItem with
 * submitStarlineBidUpdate, and any other value uses KingJackItem with submitGalidisswarBidUpdate.
 * showBidDialog has to run first, because it creates the dialog, stores the activity, sums the
 * points and wires the submit button. The submit button's ActionClickListener calls submitBids
 * with that sum. submitBids closes the dialog, shows a LoadingDialog, builds the request through
 * buildBidArray and passes the loading dialog to ResponseCallback, which closes it.
 */
package app.gameui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.mainproject.GameBid;
import com.torvivex.gamaapp.utils.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;

import app.common.TaggedClickListener;
import app.config.PaymentConfig;
import app.core.LoadingDialog;
import kingjack.KingJackItem;
import app.json.ParamArray;
import app.json.RequestParams;
import games.GameItem;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;
import app.starline.ui.StarlineGameItem;

public final class BidDialog {
    /**
     * These view fields stay null until showBidDialog runs, and each call to it replaces them with
     * the views of a new dialog.
     */
    public TextView titleView;
    public TextView typeView;
    public TextView bidCountView;
    public TextView totalBidView;
    public TextView beforeAmountView;
    public TextView afterAmountView;
    public RecyclerView bidsList;
    public Dialog dialog;
    public Button submitButton;
    public Button cancelButton;
    /**
     * showBidDialog sets the activity, and submitBids then uses it to read prefs and to show the
     * loading dialog.
     */
    public Activity activity;
    /**
     * mode picks the branch in dismissDialog, buildBidArray, showBidDialog and submitBids, so all
     * four stay consistent for one instance.
     */
    public final int mode;
    /**
     * The list is raw, but every method casts its elements to GameBid; any other element type
     * throws ClassCastException.
     */
    public final ArrayList bids;
    /**
     * The caller must pass the type that matches mode (GameItem, StarlineGameItem or
     * KingJackItem), because the title and request code cast to it directly.
     */
    public final Serializable gameInfo;
    /**
     * session and pana go into the top level of the request body. Each bid row separately carries
     * its own session and pana.
     */
    public final String session;
    public final String pana;
    /**
     * gameType is passed on to CheckedBidAdapter. In mode 0 it also decides whether typeView is
     * hidden.
     */
    public final String gameType;
    /**
     * All branches close the same dialog. The dialog must already exist from showBidDialog, or
     * this throws NullPointerException.
     */
    public final void dismissDialog() {
        switch (mode) {
            case 0: this.dialog.dismiss(); return;
            case 1: this.dialog.dismiss(); return;
            default: this.dialog.dismiss(); return;
        }
    }
    /**
     * Turns each GameBid into a RequestParams of five string keys, keeping the list order. For
     * example, two bids give a two-element array, and an empty list gives an empty array.
     */
    public final ParamArray buildBidArray() {
        switch (mode) {
            case 0:
                ParamArray bidArray = new ParamArray();
                for (int k = 0; k < this.bids.size(); k++) {
                    RequestParams params = new RequestParams();
                    params.putString("digits", ((GameBid) this.bids.get(k)).getDigit());
                    params.putString("pana", ((GameBid) this.bids.get(k)).getPana());
                    // The closedigits key takes its value from getDigitpana, not from getDigit or
                    // getPana.
                    params.putString("closedigits", ((GameBid) this.bids.get(k)).getDigitpana());
                    params.putString("points", ((GameBid) this.bids.get(k)).getPoint());
                    params.putString("session", ((GameBid) this.bids.get(k)).getSession());
                    bidArray.elements.add(params);
                }
                return bidArray;
            case 1:
                ParamArray bidArray2 = new ParamArray();
                for (int k2 = 0; k2 < this.bids.size(); k2++) {
                    RequestParams params2 = new RequestParams();
                    params2.putString("digits", ((GameBid) this.bids.get(k2)).getDigit());
                    params2.putString("closedigits", ((GameBid) this.bids.get(k2)).getDigitpana());
                    params2.putString("points", ((GameBid) this.bids.get(k2)).getPoint());
                    params2.putString("pana", (((GameBid) this.bids.get(k2)).getPana()));
                    params2.putString("session", ((GameBid) this.bids.get(k2)).getSession());
                    bidArray2.elements.add(params2);
                }
                return bidArray2;
            default:
                ParamArray bidArray3 = new ParamArray();
                for (int k3 = 0; k3 < this.bids.size(); k3++) {
                    RequestParams params3 = new RequestParams();
                    params3.putString("digits", ((GameBid) this.bids.get(k3)).getDigit());
                    params3.putString("closedigits", ((GameBid) this.bids.get(k3)).getDigitpana());
                    params3.putString("points", ((GameBid) this.bids.get(k3)).getPoint());
                    params3.putString("pana", (((GameBid) this.bids.get(k3)).getPana()));
                    params3.putString("session", ((GameBid) this.bids.get(k3)).getSession());
                    bidArray3.elements.add(params3);
                }
                return bidArray3;
        }
    }
    /**
     * Builds the dialog for the current mode, fills the summary views and wires both buttons. The
     * points total computed here is the only value that the submit button passes to submitBids.
     */
    public final void showBidDialog(BaseActivity context) {
        switch (mode) {
            case 0:
                this.dialog = new Dialog(context);
                // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                // setContentView.
                this.dialog.requestWindowFeature(1);
                this.dialog.setContentView(R.layout.finalbiddialog);
                // Color 0 is fully transparent, so only the layout's own drawing shows behind the
                // content.
                this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                Window window = this.dialog.getWindow();
                // -1 is MATCH_PARENT for both width and height, which makes the window fill the
                // screen.
                window.setLayout(-1, -1);
                // 17 is Gravity.CENTER.
                window.setGravity(17);
                // The activity is stored here so that submitBids can use it after this dialog has
                // been dismissed.
                this.activity = context;
                this.titleView = (TextView) this.dialog.findViewById(R.id.dialogtitle);
                TextView digitsTxt = (TextView) this.dialog.findViewById(R.id.txtvdigits);
                TextView pointsTxt = (TextView) this.dialog.findViewById(R.id.tvpoints);
                this.typeView = (TextView) this.dialog.findViewById(R.id.tvtyps);
                this.bidCountView = (TextView) this.dialog.findViewById(R.id.tvttlbids);
                this.totalBidView = (TextView) this.dialog.findViewById(R.id.ttlbidamt);
                this.beforeAmountView = (TextView) this.dialog.findViewById(R.id.tvbframot);
                this.afterAmountView = (TextView) this.dialog.findViewById(R.id.tvaftramt);
                this.submitButton = (Button) this.dialog.findViewById(R.id.btnsubmit);
                this.cancelButton = (Button) this.dialog.findViewById(R.id.btncancle);
                this.bidsList = (RecyclerView) this.dialog.findViewById(R.id.recycleritemcheck);
                // Mode 0 passes 0 as the adapter's last argument, while the other two modes pass
                // 2.
                RecyclerView.Adapter checkedAdapter = new CheckedBidAdapter(context, (ArrayList<GameBid>) this.bids, this.gameType, 0);
                LinearLayoutManager layoutManager = new LinearLayoutManager(1);
                this.bidsList.setLayoutManager(layoutManager);
                this.bidsList.setAdapter(checkedAdapter);
                checkedAdapter.notifyDataSetChanged();
                // The title joins the game name and the shared PaymentConfig.bidDate, and
                // submitBids sends that same bidDate as bid_date.
                this.titleView.setText(((GameItem) this.gameInfo).gameName + " - " + PaymentConfig.bidDate);
                // Each bid's points must parse as an int, or Integer.parseInt throws
                // NumberFormatException. For example, points "10" and "25" give a total of 35.
                int totalPoints = 0;
                for (GameBid bid : (ArrayList<GameBid>) this.bids) {
                    totalPoints += Integer.parseInt(bid.getPoint());
                }
                // Only mode 0 hides the type column, and only for game types 2, 12, 13, 16, 17 and
                // 18; 8 is View.GONE, which also frees the view's space.
                if (this.gameType.equals("2") || this.gameType.equals("12") || this.gameType.equals("13") || this.gameType.equals("16") || this.gameType.equals("17") || this.gameType.equals("18")) {
                    this.typeView.setVisibility(8);
                }
                this.totalBidView.setText(String.valueOf(totalPoints));
                this.bidCountView.setText(String.valueOf(this.bids.size()));
                this.beforeAmountView.setText(SessionPrefs.get(context, "wallet_amt"));
                // wallet_amt must hold an integer string. With "500" in wallet_amt and a total of
                // 35, the after-amount shows 465.
                this.afterAmountView.setText(String.valueOf(Integer.parseInt(SessionPrefs.get(context, "wallet_amt")) - totalPoints));
                // The cancel button gets a TaggedClickListener with tag 6; mode 1 uses 7 and the
                // jackpot mode uses 14.
                this.cancelButton.setOnClickListener(new TaggedClickListener(6, this));
                // The total goes in the listener's position slot, and action 0 sends the click
                // back to submitBids(totalPoints). Modes 1 and default use actions 1 and 5, which
                // lead to the same call.
                this.submitButton.setOnClickListener(new ActionClickListener(totalPoints, 0, this));
                // The dialog is shown only after both listeners are set, so a tap cannot arrive
                // before they are wired.
                this.dialog.show();
                return;
            case 1:
                // This branch follows the same steps as mode 0 but uses the starline layout. It
                // never hides the type column.
                this.dialog = new Dialog(context);
                this.dialog.requestWindowFeature(1);
                this.dialog.setContentView(R.layout.finalstarlinebiddialog);
                this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                Window window2 = this.dialog.getWindow();
                window2.setLayout(-1, -1);
                window2.setGravity(17);
                this.activity = context;
                this.titleView = (TextView) this.dialog.findViewById(R.id.dialogtitle);
                TextView digitsTxt2 = (TextView) this.dialog.findViewById(R.id.txtvdigits);
                TextView pointsTxt2 = (TextView) this.dialog.findViewById(R.id.tvpoints);
                this.typeView = (TextView) this.dialog.findViewById(R.id.tvtyps);
                this.bidCountView = (TextView) this.dialog.findViewById(R.id.tvttlbids);
                this.totalBidView = (TextView) this.dialog.findViewById(R.id.ttlbidamt);
                this.beforeAmountView = (TextView) this.dialog.findViewById(R.id.tvbframot);
                this.afterAmountView = (TextView) this.dialog.findViewById(R.id.tvaftramt);
                this.submitButton = (Button) this.dialog.findViewById(R.id.btnsubmit);
                this.cancelButton = (Button) this.dialog.findViewById(R.id.btncancle);
                this.bidsList = (RecyclerView) this.dialog.findViewById(R.id.recycleritemcheck);
                // Modes 1 and default pass 2 as the adapter's last argument.
                RecyclerView.Adapter checkedAdapter2 = new CheckedBidAdapter(context, (ArrayList<GameBid>) this.bids, this.gameType, 2);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(1);
                this.bidsList.setLayoutManager(layoutManager2);
                this.bidsList.setAdapter(checkedAdapter2);
                checkedAdapter2.notifyDataSetChanged();
                // The title reads the game name from StarlineGameItem, so gameInfo must be of that
                // type in mode 1.
                this.titleView.setText(((StarlineGameItem) this.gameInfo).gameName + " - " + PaymentConfig.bidDate);
                int totalPoints2 = 0;
                for (GameBid bid2 : (ArrayList<GameBid>) this.bids) {
                    totalPoints2 += Integer.parseInt(bid2.getPoint());
                }
                this.totalBidView.setText(String.valueOf(totalPoints2));
                this.bidCountView.setText(String.valueOf(this.bids.size()));
                this.beforeAmountView.setText(SessionPrefs.get(context, "wallet_amt"));
                this.afterAmountView.setText(String.valueOf(Integer.parseInt(SessionPrefs.get(context, "wallet_amt")) - totalPoints2));
                this.cancelButton.setOnClickListener(new TaggedClickListener(7, this));
                // Action 1 routes the click to submitBids, which then takes the starline branch
                // because mode is 1.
                this.submitButton.setOnClickListener(new ActionClickListener(totalPoints2, 1, this));
                this.dialog.show();
                return;
            default:
                // Any mode other than 0 or 1 uses the jackpot layout and KingJackItem.
                this.dialog = new Dialog(context);
                this.dialog.requestWindowFeature(1);
                this.dialog.setContentView(R.layout.finaljackbiddialog);
                this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                Window window3 = this.dialog.getWindow();
                window3.setLayout(-1, -1);
                window3.setGravity(17);
                this.activity = context;
                this.titleView = (TextView) this.dialog.findViewById(R.id.dialogtitle);
                TextView digitsTxt3 = (TextView) this.dialog.findViewById(R.id.txtvdigits);
                TextView pointsTxt3 = (TextView) this.dialog.findViewById(R.id.tvpoints);
                this.typeView = (TextView) this.dialog.findViewById(R.id.tvtyps);
                this.bidCountView = (TextView) this.dialog.findViewById(R.id.tvttlbids);
                this.totalBidView = (TextView) this.dialog.findViewById(R.id.ttlbidamt);
                this.beforeAmountView = (TextView) this.dialog.findViewById(R.id.tvbframot);
                this.afterAmountView = (TextView) this.dialog.findViewById(R.id.tvaftramt);
                this.submitButton = (Button) this.dialog.findViewById(R.id.btnsubmit);
                this.cancelButton = (Button) this.dialog.findViewById(R.id.btncancle);
                this.bidsList = (RecyclerView) this.dialog.findViewById(R.id.recycleritemcheck);
                RecyclerView.Adapter checkedAdapter3 = new CheckedBidAdapter(context, (ArrayList<GameBid>) this.bids, this.gameType, 2);
                LinearLayoutManager layoutManager3 = new LinearLayoutManager(1);
                this.bidsList.setLayoutManager(layoutManager3);
                this.bidsList.setAdapter(checkedAdapter3);
                checkedAdapter3.notifyDataSetChanged();
                // The title reads the game name from KingJackItem, so gameInfo must be of that
                // type in this mode.
                this.titleView.setText(((KingJackItem) this.gameInfo).gameName + " - " + PaymentConfig.bidDate);
                int totalPoints3 = 0;
                for (GameBid bid3 : (ArrayList<GameBid>) this.bids) {
                    totalPoints3 += Integer.parseInt(bid3.getPoint());
                }
                this.totalBidView.setText(String.valueOf(totalPoints3));
                this.bidCountView.setText(String.valueOf(this.bids.size()));
                this.beforeAmountView.setText(SessionPrefs.get(context, "wallet_amt"));
                this.afterAmountView.setText(String.valueOf(Integer.parseInt(SessionPrefs.get(context, "wallet_amt")) - totalPoints3));
                this.cancelButton.setOnClickListener(new TaggedClickListener(14, this));
                // Action 5 also routes to submitBids; this keeps it out of the listener's default
                // calendar branch.
                this.submitButton.setOnClickListener(new ActionClickListener(totalPoints3, 5, this));
                this.dialog.show();
                return;
        }
    }
    /**
     * total is the points sum that showBidDialog gave the submit listener; it is sent as totalbit,
     * and the method does not recompute it from bids.
     */
    public final void submitBids(int total) {
        switch (mode) {
            case 0:
                // The confirmation dialog closes first, so the user cannot tap submit again while
                // the request is in flight.
                dismissDialog();
                // The loading dialog is handed to ResponseCallback, which closes it on failure, on
                // a missing body, or before the reply is parsed.
                LoadingDialog loadingDialog = new LoadingDialog(23, null);
                loadingDialog.show(this.activity);
                // The outer request holds only env_type, app_key and the nested new_result object.
                RequestParams request = new RequestParams();
                request.putString("env_type", "Prod");
                request.putString("app_key", SessionPrefs.get(this.activity, "appKey"));
                // The body carries the bid array under result, plus unique_token, Gamename,
                // totalbit, gameid, pana, bid_date and session.
                RequestParams body = new RequestParams();
                ParamArray bidArray = buildBidArray();
                // The bid array is placed through members.put because putString only takes
                // strings.
                body.members.put("result", bidArray);
                body.putString("unique_token", SessionPrefs.get(this.activity, "uniqueToken"));
                GameItem gameItem = (GameItem) this.gameInfo;
                body.putString("Gamename", gameItem.gameName);
                // totalbit is sent as a number, while every bid's points value is sent as a
                // string.
                body.putNumber("totalbit", total);
                body.putString("gameid", gameItem.id);
                body.putString("pana", this.pana);
                body.putString("bid_date", PaymentConfig.bidDate);
                body.putString("session", this.session);
                // The body is nested under new_result instead of being merged into the outer
                // request.
                request.members.put("new_result", body);
                // The request is enqueued asynchronously; ResponseCallback kind 0 handles the
                // reply for this mode.
                ApiHolder.getInstance().api.submitBidUpdate(request).enqueue(new ResponseCallback(this, 0, loadingDialog));
                return;
            case 1:
                dismissDialog();
                LoadingDialog loadingDialog2 = new LoadingDialog(23, null);
                loadingDialog2.show(this.activity);
                RequestParams request2 = new RequestParams();
                request2.putString("env_type", "Prod");
                request2.putString("app_key", SessionPrefs.get(this.activity, "appKey"));
                RequestParams body2 = new RequestParams();
                ParamArray bidArray2 = buildBidArray();
                body2.members.put("result", bidArray2);
                body2.putString("unique_token", SessionPrefs.get(this.activity, "uniqueToken"));
                StarlineGameItem starlineGameItem = (StarlineGameItem) this.gameInfo;
                body2.putString("Gamename", starlineGameItem.gameName);
                body2.putNumber("totalbit", total);
                body2.putString("gameid", starlineGameItem.id);
                body2.putString("pana", this.pana);
                body2.putString("bid_date", PaymentConfig.bidDate);
                body2.putString("session", this.session);
                request2.members.put("new_result", body2);
                // The starline endpoint is paired with ResponseCallback kind 1.
                ApiHolder.getInstance().api.submitStarlineBidUpdate(request2).enqueue(new ResponseCallback(this, 1, loadingDialog2));
                return;
            default:
                dismissDialog();
                LoadingDialog loadingDialog3 = new LoadingDialog(23, null);
                loadingDialog3.show(this.activity);
                RequestParams request3 = new RequestParams();
                request3.putString("env_type", "Prod");
                request3.putString("app_key", SessionPrefs.get(this.activity, "appKey"));
                RequestParams body3 = new RequestParams();
                ParamArray bidArray3 = buildBidArray();
                body3.members.put("result", bidArray3);
                body3.putString("unique_token", SessionPrefs.get(this.activity, "uniqueToken"));
                KingJackItem jackpotGameItem = (KingJackItem) this.gameInfo;
                body3.putString("Gamename", jackpotGameItem.gameName);
                body3.putNumber("totalbit", total);
                body3.putString("gameid", jackpotGameItem.id);
                body3.putString("pana", this.pana);
                body3.putString("bid_date", PaymentConfig.bidDate);
                body3.putString("session", this.session);
                request3.members.put("new_result", body3);
                // The jackpot endpoint is paired with ResponseCallback kind 2.
                ApiHolder.getInstance().api.submitGalidisswarBidUpdate(request3).enqueue(new ResponseCallback(this, 2, loadingDialog3));
                return;
        }
    }
    /**
     * The constructor only stores its arguments; no views exist until showBidDialog is called.
     */
    public BidDialog(ArrayList bids, Serializable gameInfo, String session, String pana, String gameType, int mode) {
        this.mode = mode;
        this.bids = bids;
        this.gameInfo = gameInfo;
        this.session = session;
        this.pana = pana;
        this.gameType = gameType;
    }
}
