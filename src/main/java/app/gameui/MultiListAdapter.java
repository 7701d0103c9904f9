/*
 * Binds one RecyclerView list whose kind is fixed when the adapter is built: viewType picks the
 * layout that onCreateViewHolder() inflates, the holder class it wraps, and the branch of
 * onBindViewHolder() that casts each element of items and writes its fields into that holder.
 * Status codes on the items choose texts, icons and colors, and codes outside the known set often
 * leave views as an earlier bind left them. Click listeners are rebuilt on every bind with this
 * adapter and the row's position, most also with the row's values. The list is only read here.
 */
package app.gameui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.starline.ui.BidHistoryViewHolder;
import app.starline.ui.ResultViewHolder;
import app.starline.ui.StarlineGameItem;
import app.starline.ui.StarlineOpenClickListener;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.mainproject.BidViewHolder;


import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import model.BankAccountItem;
import model.FundDepositItem;
import model.FundWithdrawItem;
import model.PassbookItem;

import wallet.BankAccountViewHolder;
import wallet.FundDepositViewHolder;
import wallet.FundWithdrawViewHolder;
import wallet.PassbookViewHolder;

import mainlist.MainListViewHolder;
import mainlist.ChartClickListener;
import mainlist.PlayClickListener;
import mainlist.DigitClickListener;

import games.GameItem;

import kingjack.KingJackViewHolder;
import kingjack.KingJackItem;
import kingjack.KingJackClickListener;

import app.prefs.SessionPrefs;

import util.DateUtils;

/**
 * Adapter for many kinds of list: viewType picks the row layout, the holder class and the item
 * class that every element of items must be. The switches in the constructor, getItemCount(),
 * onBindViewHolder() and onCreateViewHolder() must agree, so a new type needs a matching case in
 * both onBindViewHolder() and onCreateViewHolder().
 */
public final class MultiListAdapter extends RecyclerView.Adapter {
    /**
     * Created once from the constructor's context and reused by every onCreateViewHolder() call,
     * so no row builds its own inflater.
     */
    public final LayoutInflater inflater;
    /**
     * Source of colors, drawables and strings during binding, and the Context passed to
     * SessionPrefs for the play flag; the inflater was built from it too.
     */
    public final Context context;
    /**
     * Held by reference, not copied. Every call reads this list afresh, so the row count and
     * contents follow whatever the list holds at that moment.
     */
    public final ArrayList items;
    /**
     * 0 to 11 have their own cases in onBindViewHolder() and onCreateViewHolder(). 12 and any other
     * value fall to the default branch, which shows StarlineGameItem rows.
     */
    public final int viewType;

    /**
     * Every branch stores the same three values, so the argument i only matters through viewType.
     * Values outside 1 to 12, including 0, take the default branch with the same result.
     */
    public MultiListAdapter(Context context, ArrayList arrayList, int i) {
        // viewType is stored before the switch, so every path sets it; the other three fields are
        // final, so each branch must assign them before its return for the class to compile.
        this.viewType = i;
        // Because the branches are identical, adding a view type needs nothing here; only
        // onBindViewHolder() and onCreateViewHolder() behave per type.
        switch (i) {
            case 1:
                // LayoutInflater.from() takes the inflater from the given context, so rows are
                // inflated with that context's theme.
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                this.context = context;
                return;
            case 2:
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                this.context = context;
                return;
            case 3:
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                this.context = context;
                return;
            case 4:
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                this.context = context;
                return;
            case 5:
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                this.context = context;
                return;
            case 6:
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                this.context = context;
                return;
            case 7:
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                this.context = context;
                return;
            case 8:
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                this.context = context;
                return;
            case 9:
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                this.context = context;
                return;
            case 10:
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                this.context = context;
                return;
            case 11:
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                this.context = context;
                return;
            case 12:
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                this.context = context;
                return;
            default:
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                this.context = context;
                return;
        }
    }

    /**
     * Returns the size of items for every view type.
     */
    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        // An empty items gives 0, so RecyclerView creates and binds no rows at all; items must be
        // non-null, since every branch calls size() on it.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            case 4:
                return this.items.size();
            case 5:
                return this.items.size();
            case 6:
                return this.items.size();
            case 7:
                return this.items.size();
            case 8:
                return this.items.size();
            case 9:
                return this.items.size();
            case 10:
                return this.items.size();
            case 11:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Fills the holder at position i. The cast of holder and of items.get(i) depends on viewType,
     * so a list holding the wrong item class fails here with a ClassCastException.
     */
    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Holds a resolved color int, not a resource id, for the result text of the bid cases 6
        // and 11; every path that reaches setTextColor(color) assigns it first, which Java
        // requires of this uninitialised local.
        int color;
        // Reused as a color resource id by several cases. 0 only stays when no branch picks a
        // color.
        int i2 = 0;
        // Time text for the passbook case. It stays "" when the date cannot be parsed.
        String s = "";
        // Switches on the adapter-wide viewType, never on the position, so every row of one
        // adapter takes the same branch and every cast below assumes items holds a single item
        // class throughout.
        switch (this.viewType) {
            // replyType "2" fills and shows the second layout, and "1" fills and shows the first;
            // each hides the other. Any other value fills neither.
            case 0:
                // The holder must be the ChatMessageViewHolder that onCreateViewHolder() builds
                // for viewType 0.
                ChatMessageViewHolder chatMessageViewHolder = (ChatMessageViewHolder) holder;
                if (((ChatMessage) this.items.get(i)).replyType.equals("2")) {
                    // 0 is View.VISIBLE and 8 is View.GONE; setting both layouts on each bind
                    // keeps a recycled holder from still showing the other side's layout.
                    chatMessageViewHolder.user2Layout.setVisibility(0);
                    chatMessageViewHolder.user1Layout.setVisibility(8);
                    // toString() is called on reply and insertDate, so both must be non-null for a
                    // message of either reply type.
                    chatMessageViewHolder.messageText2.setText(((ChatMessage) this.items.get(i)).reply.toString());
                    chatMessageViewHolder.dateTime2.setText(((ChatMessage) this.items.get(i)).insertDate.toString());
                }
                // This second test also runs after the "2" branch; a replyType cannot equal both
                // strings, so at most one layout is filled per bind.
                if (((ChatMessage) this.items.get(i)).replyType.equals("1")) {
                    chatMessageViewHolder.user1Layout.setVisibility(0);
                    chatMessageViewHolder.user2Layout.setVisibility(8);
                    chatMessageViewHolder.messageText1.setText(((ChatMessage) this.items.get(i)).reply.toString());
                    chatMessageViewHolder.dateTime1.setText(((ChatMessage) this.items.get(i)).insertDate.toString());
                    return;
                }
                return;
            case 1:
                // The holder must be the LanguageViewHolder built for viewType 1; title fills the
                // upper text and subtitle the lower one.
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
                languageViewHolder.titleText.setText(((LanguageItem) this.items.get(i)).title);
                languageViewHolder.subtitleText.setText(((LanguageItem) this.items.get(i)).subtitle);
                // A new listener is made on every bind with the current position i, so a recycled
                // card never keeps the position of the row it showed before.
                languageViewHolder.card.setOnClickListener(new ActionClickListener(i, 2, this));
                return;
            case 2:
                // Only the two texts are set; notice rows get no click listener from this adapter.
                NoticeViewHolder noticeViewHolder = (NoticeViewHolder) holder;
                noticeViewHolder.titleText.setText(((NoticeItem) this.items.get(i)).title);
                noticeViewHolder.descriptionText.setText(((NoticeItem) this.items.get(i)).description);
                return;
            case 3:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // content fills the heading and link is set as plain text in the link view.
                videoViewHolder.headingText.setText(((VideoItem) this.items.get(i)).content);
                videoViewHolder.linkText.setText(((VideoItem) this.items.get(i)).link);
                // Same listener class as the language rows, with 4 as the second argument here and
                // 2 there; it is likewise rebuilt with the current position on each bind.
                videoViewHolder.card.setOnClickListener(new ActionClickListener(i, 4, this));
                return;
            case 4:
                MainListViewHolder mainListViewHolder = (MainListViewHolder) holder;
                // Buttons start disabled and the play button hidden (8 is View.GONE). A bound
                // holder therefore only shows them when the session flag below is "1". A flag
                // other than "1" or "0" keeps these defaults.
                mainListViewHolder.chartButton.setClickable(false);
                mainListViewHolder.playButton.setClickable(false);
                mainListViewHolder.playButton.setVisibility(8);
                mainListViewHolder.chartLabel.setText("CHART");
                mainListViewHolder.playLabel.setText("Play Game");
                // The name is converted once with String.valueOf, and that same text goes to the
                // name view and to the play and digit listeners below.
                String gameName = String.valueOf(((GameItem) this.items.get(i)).gameName);
                mainListViewHolder.gameNameText.setText(gameName);
                mainListViewHolder.openTimeText.setText(((GameItem) this.items.get(i)).openTime);
                mainListViewHolder.closeTimeText.setText(((GameItem) this.items.get(i)).closeTime);
                // gameItem keeps the element read at this position, so the status test and
                // PlayClickListener work on one object.
                GameItem gameItem = (GameItem) this.items.get(i);
                // The raw result is written first and replaced by the placeholder only when empty,
                // so the view never keeps a result from an earlier bind; openResult and
                // closeResult must be non-null for the equals() tests.
                mainListViewHolder.openResultText.setText(((GameItem) this.items.get(i)).openResult);
                // An empty open result shows the placeholder "***-*". An empty close result shows
                // "*-***".
                if (((GameItem) this.items.get(i)).openResult.equals("")) {
                    mainListViewHolder.openResultText.setText("***-*");
                }
                mainListViewHolder.closeResultText.setText(((GameItem) this.items.get(i)).closeResult);
                if (((GameItem) this.items.get(i)).closeResult.equals("")) {
                    mainListViewHolder.closeResultText.setText("*-***");
                }
                // The chart URL and the raw gameName field, not the String.valueOf text, are what
                // ChartClickListener receives.
                String chartUrl = ((GameItem) this.items.get(i)).chartUrl;
                String chartName = ((GameItem) this.items.get(i)).gameName;
                // The flag is read from SessionPrefs on every bind, up to twice in this chain, so
                // a changed flag shows once the rows are rebound; the value returned must be
                // non-null for equals().
                if (SessionPrefs.getString(this.context, "plyingstatus").equals("1")) {
                    mainListViewHolder.chartButton.setClickable(true);
                    mainListViewHolder.playButton.setClickable(true);
                    mainListViewHolder.playButton.setVisibility(0);
                } else if (SessionPrefs.getString(this.context, "plyingstatus").equals("0")) {
                    mainListViewHolder.chartButton.setClickable(false);
                    mainListViewHolder.playButton.setClickable(false);
                    mainListViewHolder.playButton.setVisibility(8);
                }
                // Only status "2" counts as closed for today. Every other value, empty included,
                // shows the running state.
                if (gameItem.status.equals("2")) {
                    mainListViewHolder.statusText.setText(R.string.closed_for_today);
                    mainListViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.red));
                } else {
                    mainListViewHolder.statusText.setText(R.string.running_now);
                    mainListViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.green1));
                }
                // Each bind attaches fresh listeners that capture this row's URL, name, item and
                // position, replacing the ones left from the row the holder showed before.
                mainListViewHolder.chartButton.setOnClickListener(new ChartClickListener(this, chartUrl, chartName, 0));
                mainListViewHolder.playButton.setOnClickListener(new PlayClickListener(this, gameItem, gameName, i));
                // The whole row layout gets DigitClickListener with the same name text and
                // position as the play listener.
                mainListViewHolder.itemLayout.setOnClickListener(new DigitClickListener(this, gameName, i));
                return;
            case 5:
                KingJackViewHolder kingJackViewHolder = (KingJackViewHolder) holder;
                // jackpotName and str4 read the same field; the first goes to both listeners and
                // the second to the name view.
                String jackpotName = ((KingJackItem) this.items.get(i)).gameName;
                String str4 = ((KingJackItem) this.items.get(i)).gameName;
                kingJackViewHolder.gameNameText.setText(str4);
                TextView textView = kingJackViewHolder.resultText;
                textView.setText(((KingJackItem) this.items.get(i)).result);
                // result must be non-null for this test; an empty one shows the placeholder "**"
                // instead of a blank.
                if (((KingJackItem) this.items.get(i)).result.equals("")) {
                    textView.setText("**");
                }
                String jackpotStatus = ((KingJackItem) this.items.get(i)).status;
                // Status "2" means closed, with red text and the alarm-off icon; any other value,
                // empty included, counts as running, with green text and the alarm-on icon.
                if (jackpotStatus.equals("2")) {
                    kingJackViewHolder.statusText.setText(R.string.closed_for_today);
                    kingJackViewHolder.statusText.setTextColor(this.context.getColor(R.color.red));
                    kingJackViewHolder.alarmIcon.setImageDrawable(this.context.getDrawable(R.drawable.alarmoff));
                    // The card background follows the status: gray resource when closed, golden
                    // when running.
                    i2 = R.color.backmain2_gray;
                } else {
                    kingJackViewHolder.statusText.setText(R.string.running_now);
                    kingJackViewHolder.statusText.setTextColor(this.context.getColor(R.color.green));
                    kingJackViewHolder.alarmIcon.setImageDrawable(this.context.getDrawable(R.drawable.alarmon));
                    i2 = R.color.golden1;
                }
                // Both branches above set i2, so getColor() always receives a real color resource
                // here and never the initial 0.
                kingJackViewHolder.cardLayout.setBackgroundColor(this.context.getColor(i2));
                // The two listeners differ only in their trailing argument: 0 on the card and 1 on
                // the play button.
                kingJackViewHolder.cardLayout.setOnClickListener(new KingJackClickListener(this, jackpotStatus, jackpotName, i, (KingJackItem) this.items.get(i), 0));
                kingJackViewHolder.playButton.setOnClickListener(new KingJackClickListener(this, jackpotStatus, jackpotName, i, (KingJackItem) this.items.get(i), 1));
                return;
            case 6:
                // The holder must be the BidViewHolder built for viewType 6, and items must hold
                // mainproject BidItem objects.
                BidViewHolder bidViewHolder = (BidViewHolder) holder;
                TextView textView2 = bidViewHolder.gameNameText;
                // Example: gameName "X" and session "OPEN" give "X (OPEN)". A null or empty
                // session shows the bare name.
                String str6 = ((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).gameName + " (" + ((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).session + ")";
                if (((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).session == null || ((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).session.equals("")) {
                    str6 = ((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).gameName;
                }
                textView2.setText(str6);
                bidViewHolder.gameTypeText.setText(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).gameType);
                bidViewHolder.pointsText.setText(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).points);
                bidViewHolder.digitsText.setText(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).digits);
                // The pana row is hidden and its text cleared when pana is empty. A recycled row
                // therefore keeps no earlier value.
                if (((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).pana.equals("")) {
                    bidViewHolder.panaLayout.setVisibility(8);
                    bidViewHolder.panaText.setText(null);
                } else {
                    bidViewHolder.panaLayout.setVisibility(0);
                    bidViewHolder.panaText.setText(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).pana);
                }
                bidViewHolder.bidIdText.setText(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).bidId);
                bidViewHolder.dateText.setText(DateUtils.format(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).bidDate));
                bidViewHolder.transactionIdText.setText(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).transactionId);
                // A result of "" or the literal text "null" counts as not yet declared and gets
                // the pending look further down.
                if (((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).result != null && !((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).result.equals("null") && !((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).result.equals("")) {
                    // Once a result exists, it shows only if the session matches its declared
                    // flag. A null or empty session uses closeDeclared, "OPEN" uses openDeclared
                    // and "CLOSE" uses closeDeclared. Any other case shows the pending look.
                    if ((((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).session == null || ((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).session.equals("")) && ((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).closeDeclared.equals("1")) {
                        // winStatus "1" is a win, shown with the thumbs-up icon, the won message
                        // and green1; "0" is a loss, shown with thumbs-down, the better-luck
                        // message and red.
                        if (((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).winStatus.equals("1")) {
                            bidViewHolder.resultIcon.setImageDrawable(this.context.getDrawable(R.drawable.thumbs_up));
                            bidViewHolder.resultText.setText(this.context.getString(R.string.bid_msg_won));
                            i2 = R.color.green1;
                        } else if (!((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).winStatus.equals("0")) {
                            // A winStatus other than "1" or "0" returns here before icon, text or
                            // color is touched, so the row keeps whatever the layout or an earlier
                            // bind left.
                            return;
                        } else {
                            bidViewHolder.resultIcon.setImageDrawable(this.context.getDrawable(R.drawable.thumb_down));
                            bidViewHolder.resultText.setText(this.context.getString(R.string.better_luck_next_time));
                            i2 = R.color.red;
                        }
                        // getColor() turns the resource id picked in i2 into the color int applied
                        // after the chain.
                        color = this.context.getColor(i2);
                    } else if (((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).session.equals("OPEN") && ((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).openDeclared.equals("1")) {
                        if (((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).winStatus.equals("1")) {
                            bidViewHolder.resultIcon.setImageDrawable(this.context.getDrawable(R.drawable.thumbs_up));
                            bidViewHolder.resultText.setText(this.context.getString(R.string.bid_msg_won));
                            i2 = R.color.green1;
                        } else if (!((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).winStatus.equals("0")) {
                            // Same early return as above for winStatus values other than "1" or
                            // "0".
                            return;
                        } else {
                            bidViewHolder.resultIcon.setImageDrawable(this.context.getDrawable(R.drawable.thumb_down));
                            bidViewHolder.resultText.setText(this.context.getString(R.string.better_luck_next_time));
                            i2 = R.color.red;
                        }
                        color = this.context.getColor(i2);
                    } else if (!((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).session.equals("CLOSE") || !((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).closeDeclared.equals("1")) {
                        bidViewHolder.resultText.setTextColor(this.context.getColor(R.color.golden1));
                        bidViewHolder.resultIcon.setImageDrawable(this.context.getDrawable(R.drawable.hourglass));
                        bidViewHolder.resultText.setText(this.context.getString(R.string.best_of_luck));
                        return;
                    } else {
                        // Only session "CLOSE" with closeDeclared "1" reaches this branch, and it
                        // uses the same win and loss display.
                        if (((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).winStatus.equals("1")) {
                            bidViewHolder.resultIcon.setImageDrawable(this.context.getDrawable(R.drawable.thumbs_up));
                            bidViewHolder.resultText.setText(this.context.getString(R.string.bid_msg_won));
                            i2 = R.color.green1;
                        } else if (!((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).winStatus.equals("0")) {
                            return;
                        } else {
                            bidViewHolder.resultIcon.setImageDrawable(this.context.getDrawable(R.drawable.thumb_down));
                            bidViewHolder.resultText.setText(this.context.getString(R.string.better_luck_next_time));
                            i2 = R.color.red;
                        }
                        color = this.context.getColor(i2);
                    }
                    // One setTextColor call serves all three declared branches, and each of them
                    // assigned color before reaching it.
                    bidViewHolder.resultText.setTextColor(color);
                    return;
                }
                // Pending state: hourglass icon, golden text and the best-of-luck message.
                bidViewHolder.resultText.setTextColor(this.context.getColor(R.color.golden1));
                bidViewHolder.resultIcon.setImageDrawable(this.context.getDrawable(R.drawable.hourglass));
                bidViewHolder.resultText.setText(this.context.getString(R.string.best_of_luck));
                return;
            case 7:
                // The holder must be the BankAccountViewHolder built for viewType 7; primary and
                // verifyStatus are compared with == as numbers, unlike the string codes of the
                // other cases.
                BankAccountViewHolder bankAccountViewHolder = (BankAccountViewHolder) holder;
                // The badge is made visible (0 is View.VISIBLE) only when primary is 1, and
                // hidden (8 is View.GONE) otherwise.
                if (((BankAccountItem) this.items.get(i)).primary == 1) {
                    bankAccountViewHolder.primaryBadge.setVisibility(0);
                } else {
                    bankAccountViewHolder.primaryBadge.setVisibility(8);
                }
                // verifyStatus 0 is pending and 2 is failed, both in red. 1 is success in green.
                // Any other value leaves the status icon and text as they were.
                if (((BankAccountItem) this.items.get(i)).verifyStatus == 0) {
                    bankAccountViewHolder.statusIcon.setImageDrawable(this.context.getDrawable(R.drawable.canceled));
                    bankAccountViewHolder.statusText.setText(this.context.getString(R.string.ac_verify_pendiang));
                    i2 = R.color.red;
                    bankAccountViewHolder.statusText.setTextColor(this.context.getColor(i2));
                } else if (((BankAccountItem) this.items.get(i)).verifyStatus == 1) {
                    bankAccountViewHolder.statusIcon.setImageDrawable(this.context.getDrawable(R.drawable.done_ao));
                    bankAccountViewHolder.statusText.setText(this.context.getString(R.string.ac_verify_success));
                    i2 = R.color.green1;
                    bankAccountViewHolder.statusText.setTextColor(this.context.getColor(i2));
                } else if (((BankAccountItem) this.items.get(i)).verifyStatus == 2) {
                    bankAccountViewHolder.statusIcon.setImageDrawable(this.context.getDrawable(R.drawable.canceled));
                    bankAccountViewHolder.statusText.setText(this.context.getString(R.string.ac_verify_failed));
                    i2 = R.color.red;
                    bankAccountViewHolder.statusText.setTextColor(this.context.getColor(i2));
                }
                // The account fields are written after the status block for every verifyStatus, so
                // they are set even when the status views are left alone.
                bankAccountViewHolder.dateText.setText(((BankAccountItem) this.items.get(i)).updateDate);
                bankAccountViewHolder.bankNameText.setText(((BankAccountItem) this.items.get(i)).bankName);
                bankAccountViewHolder.accountNumberText.setText(((BankAccountItem) this.items.get(i)).accountNumber);
                bankAccountViewHolder.holderNameText.setText(((BankAccountItem) this.items.get(i)).accountHolder);
                bankAccountViewHolder.ifscText.setText(((BankAccountItem) this.items.get(i)).ifscCode);
                return;
            case 8:
                // status and method are compared with equals(), so both must be non-null; a status
                // other than "0", "1" or "2" leaves the status text and icon as an earlier bind
                // left them.
                FundDepositViewHolder fundDepositViewHolder = (FundDepositViewHolder) holder;
                // Deposit status codes: "0" pending, "2" rejected, "1" processed. Withdrawals
                // below use a different mapping, so the two must not be merged.
                if (((FundDepositItem) this.items.get(i)).status.equals("0")) {
                    fundDepositViewHolder.statusText.setTextColor(this.context.getColor(R.color.red));
                    fundDepositViewHolder.statusText.setText(this.context.getString(R.string.pending));
                    fundDepositViewHolder.statusIcon.setImageDrawable(this.context.getDrawable(R.drawable.pending));
                } else if (((FundDepositItem) this.items.get(i)).status.equals("2")) {
                    fundDepositViewHolder.statusText.setTextColor(this.context.getColor(R.color.red));
                    fundDepositViewHolder.statusText.setText(this.context.getString(R.string.rejected));
                    fundDepositViewHolder.statusIcon.setImageDrawable(this.context.getDrawable(R.drawable.canceled));
                } else if (((FundDepositItem) this.items.get(i)).status.equals("1")) {
                    fundDepositViewHolder.statusText.setTextColor(this.context.getColor(R.color.green1));
                    fundDepositViewHolder.statusText.setText(this.context.getString(R.string.processed));
                    fundDepositViewHolder.statusIcon.setImageDrawable(this.context.getDrawable(R.drawable.done_ao));
                }
                fundDepositViewHolder.dateText.setText(((FundDepositItem) this.items.get(i)).date);
                // The amount is appended as stored to the R.string.Rs text, with no number
                // formatting or separator.
                fundDepositViewHolder.amountText.setText(this.context.getString(R.string.Rs) + ((FundDepositItem) this.items.get(i)).amount);
                fundDepositViewHolder.transactionIdText.setText(((FundDepositItem) this.items.get(i)).transactionId);
                // Every deposit row shows the fixed label "Credit", whatever its status or method.
                fundDepositViewHolder.typeText.setText("Credit");
                // Only method "1" sets a label. Other methods leave methodText as the layout or an
                // earlier bind left it.
                if (((FundDepositItem) this.items.get(i)).method.equals("1")) {
                    fundDepositViewHolder.methodText.setText(this.context.getString(R.string.upi_bank));
                    return;
                }
                return;
            case 9:
                // status and method must be non-null for their equals() tests; a status outside
                // "0" to "2" leaves the status text and icon unchanged.
                FundWithdrawViewHolder fundWithdrawViewHolder = (FundWithdrawViewHolder) holder;
                // Withdrawal status codes: "0" pending, "1" rejected, "2" processed. The processed
                // and rejected codes are swapped compared with deposits.
                if (((FundWithdrawItem) this.items.get(i)).status.equals("0")) {
                    fundWithdrawViewHolder.statusText.setTextColor(this.context.getColor(R.color.red));
                    fundWithdrawViewHolder.statusText.setText(this.context.getString(R.string.pending));
                    // Pending withdrawals take the canceled icon, while pending deposits above
                    // take the pending icon.
                    fundWithdrawViewHolder.statusIcon.setImageDrawable(this.context.getDrawable(R.drawable.canceled));
                } else if (((FundWithdrawItem) this.items.get(i)).status.equals("1")) {
                    fundWithdrawViewHolder.statusText.setTextColor(this.context.getColor(R.color.red));
                    fundWithdrawViewHolder.statusText.setText(this.context.getString(R.string.rejected));
                    fundWithdrawViewHolder.statusIcon.setImageDrawable(this.context.getDrawable(R.drawable.canceled));
                } else if (((FundWithdrawItem) this.items.get(i)).status.equals("2")) {
                    fundWithdrawViewHolder.statusText.setTextColor(this.context.getColor(R.color.green1));
                    fundWithdrawViewHolder.statusText.setText(this.context.getString(R.string.processed));
                    fundWithdrawViewHolder.statusIcon.setImageDrawable(this.context.getDrawable(R.drawable.done_ao));
                }
                fundWithdrawViewHolder.dateText.setText(((FundWithdrawItem) this.items.get(i)).date);
                fundWithdrawViewHolder.amountText.setText(this.context.getString(R.string.Rs) + ((FundWithdrawItem) this.items.get(i)).amount);
                fundWithdrawViewHolder.requestIdText.setText(((FundWithdrawItem) this.items.get(i)).requestId);
                // Every withdrawal row shows the fixed label "Dabit", whatever its status or
                // method.
                fundWithdrawViewHolder.typeText.setText("Dabit");
                // Only method "1" sets the bank label; other methods keep the previous text, as in
                // the deposit case.
                if (((FundWithdrawItem) this.items.get(i)).method.equals("1")) {
                    fundWithdrawViewHolder.methodText.setText(this.context.getString(R.string.bank));
                }
                // The bank details are written after the method check, so every withdrawal row
                // gets them.
                fundWithdrawViewHolder.bankNameText.setText(((FundWithdrawItem) this.items.get(i)).bankName);
                fundWithdrawViewHolder.accountNumberText.setText(((FundWithdrawItem) this.items.get(i)).accountNumber);
                fundWithdrawViewHolder.ifscText.setText(((FundWithdrawItem) this.items.get(i)).ifscCode);
                fundWithdrawViewHolder.holderNameText.setText(((FundWithdrawItem) this.items.get(i)).accountHolder);
                return;
            case 10:
                // The holder must be the PassbookViewHolder built for viewType 10; both the date
                // line and the time line come from the one stored date string.
                PassbookViewHolder passbookViewHolder = (PassbookViewHolder) holder;
                String str7 = ((PassbookItem) this.items.get(i)).date;
                // The stored date must match "dd MMM yyyy hh:mm:ss a" in English, with a 12-hour
                // clock and an AM/PM marker. The date line is reformatted to "dd/MM/yyyy".
                DateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a", Locale.ENGLISH);
                DateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                try {
                    // parse() reads from the start of the string and may ignore extra text after a
                    // match; text whose start does not match throws ParseException, caught below.
                    str7 = simpleDateFormat2.format(simpleDateFormat.parse(str7));
                } catch (ParseException e) {
                    // On failure the stack trace is printed and the date line is set empty, but
                    // binding carries on with the other fields.
                    e.printStackTrace();
                    str7 = "";
                }
                passbookViewHolder.dateText.setText(str7);
                // The string is parsed again with the same pattern, so both parses succeed or fail
                // together: a bad date leaves both the date and the time line empty.
                String str8 = ((PassbookItem) this.items.get(i)).date;
                // The same stored value is parsed again for the time line, formatted as "hh:mm:ss
                // a".
                DateFormat simpleDateFormat3 = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a", Locale.ENGLISH);
                // hh keeps the 12-hour clock with a leading zero, so a stored time part "02:30:15
                // PM" shows unchanged on the time line.
                DateFormat simpleDateFormat4 = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
                try {
                    s = simpleDateFormat4.format(simpleDateFormat3.parse(str8));
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                passbookViewHolder.timeText.setText(s);
                passbookViewHolder.descriptionText.setText(((PassbookItem) this.items.get(i)).description);
                // Balances and amounts are prefixed with the R.string.Rs text. Example: amount
                // "500" gives Rs text + "500".
                passbookViewHolder.oldBalanceText.setText(this.context.getString(R.string.Rs) + ((PassbookItem) this.items.get(i)).oldBalance);
                passbookViewHolder.newBalanceText.setText(this.context.getString(R.string.Rs) + ((PassbookItem) this.items.get(i)).newBalance);
                TextView textView3 = passbookViewHolder.amountText;
                // Types "1" and "3" show a plain amount in green. Type "2" shows a minus sign
                // before the prefix in red, for example "-" + Rs text + "500". Any other type
                // returns before the amount color is set.
                if (((PassbookItem) this.items.get(i)).transactionType.equals("1")) {
                    textView3.setText(this.context.getString(R.string.Rs) + ((PassbookItem) this.items.get(i)).amount);
                    i2 = R.color.green;
                } else if (((PassbookItem) this.items.get(i)).transactionType.equals("2")) {
                    textView3.setText("-" + this.context.getString(R.string.Rs) + ((PassbookItem) this.items.get(i)).amount);
                    i2 = R.color.red;
                } else if (!((PassbookItem) this.items.get(i)).transactionType.equals("3")) {
                    return;
                } else {
                    // Type "3" repeats the type "1" display: a plain prefixed amount in green.
                    textView3.setText(this.context.getString(R.string.Rs) + ((PassbookItem) this.items.get(i)).amount);
                    i2 = R.color.green;
                }
                // i2 carries the green or red resource id picked above.
                textView3.setTextColor(ContextCompat.getColor(this.context, i2));
                return;
            case 11:
                // The holder must be the BidHistoryViewHolder built for viewType 11 from the same
                // layout as case 6, and items must again hold mainproject BidItem objects.
                BidHistoryViewHolder bidHistoryViewHolder = (BidHistoryViewHolder) holder;
                TextView textView5 = bidHistoryViewHolder.gameNameText;
                // Example: gameName "X" and session "CLOSE" give "X (CLOSE)". A null or empty
                // session shows the bare name.
                String str9 = ((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).gameName + " (" + ((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).session + ")";
                if (((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).session == null || ((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).session.equals("")) {
                    str9 = ((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).gameName;
                }
                textView5.setText(str9);
                bidHistoryViewHolder.gameTypeText.setText(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).gameType);
                bidHistoryViewHolder.pointsText.setText(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).points);
                bidHistoryViewHolder.digitsText.setText(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).digits);
                // pana must be non-null; an empty one hides the pana row and clears its text, as
                // in case 6, so a recycled row keeps no earlier value.
                if (((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).pana.equals("")) {
                    bidHistoryViewHolder.panaLayout.setVisibility(8);
                    bidHistoryViewHolder.panaText.setText(null);
                } else {
                    bidHistoryViewHolder.panaLayout.setVisibility(0);
                    bidHistoryViewHolder.panaText.setText(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).pana);
                }
                bidHistoryViewHolder.bidIdText.setText(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).bidId);
                bidHistoryViewHolder.dateText.setText(DateUtils.format(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).bidDate));
                bidHistoryViewHolder.transactionIdText.setText(((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).transactionId);
                // Pending test matches the bid case above: an empty result or the text "null"
                // shows the hourglass state.
                if (((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).result != null && !((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).result.equals("null") && !((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).result.equals("")) {
                    // This view type checks only openDeclared, whatever the session. A declared
                    // result without openDeclared "1" shows the pending look.
                    if (((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).openDeclared.equals("1")) {
                        // Win or loss display as in case 6: thumbs-up, won message and green1 for
                        // "1"; thumbs-down, better-luck message and red for "0".
                        if (((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).winStatus.equals("1")) {
                            bidHistoryViewHolder.resultIcon.setImageDrawable(this.context.getDrawable(R.drawable.thumbs_up));
                            bidHistoryViewHolder.resultText.setText(this.context.getString(R.string.bid_msg_won));
                            // The color int is resolved directly here rather than through i2.
                            color = this.context.getColor(R.color.green1);
                        } else if (!((com.torvivex.gamaapp.mainproject.BidItem) this.items.get(i)).winStatus.equals("0")) {
                            // Other winStatus values return with the result icon, text and color
                            // left as they were.
                            return;
                        } else {
                            bidHistoryViewHolder.resultIcon.setImageDrawable(this.context.getDrawable(R.drawable.thumb_down));
                            bidHistoryViewHolder.resultText.setText(this.context.getString(R.string.better_luck_next_time));
                            color = this.context.getColor(R.color.red);
                        }
                        bidHistoryViewHolder.resultText.setTextColor(color);
                        return;
                    }
                }
                // Reached when the result is null, "null" or empty, or when openDeclared is not
                // "1". Example: a declared result with openDeclared "0" and closeDeclared "1"
                // still shows best-of-luck here, unlike a "CLOSE" bid in case 6.
                bidHistoryViewHolder.resultText.setTextColor(this.context.getColor(R.color.golden1));
                bidHistoryViewHolder.resultIcon.setImageDrawable(this.context.getDrawable(R.drawable.hourglass));
                bidHistoryViewHolder.resultText.setText(this.context.getString(R.string.best_of_luck));
                return;
            // Covers viewType 12 and any value without its own case.
            default:
                // The holder must be a ResultViewHolder and each item a StarlineGameItem, matching
                // the default of onCreateViewHolder().
                ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
                // starlineName and str11 read the same gameName; the first goes to both listeners
                // and the second to the name view.
                String starlineName = ((StarlineGameItem) this.items.get(i)).gameName;
                String str11 = ((StarlineGameItem) this.items.get(i)).gameName;
                resultViewHolder.nameView.setText(str11);
                TextView textView6 = resultViewHolder.openResultView;
                // result must be non-null for the equals() test below; the raw value is written
                // first and replaced only when empty.
                textView6.setText(((StarlineGameItem) this.items.get(i)).result);
                // An empty result shows the placeholder "***-*".
                if (((StarlineGameItem) this.items.get(i)).result.equals("")) {
                    textView6.setText("***-*");
                }
                String starlineStatus = ((StarlineGameItem) this.items.get(i)).status;
                // Status "2" shows closed in red. Every other value shows running in green.
                if (starlineStatus.equals("2")) {
                    resultViewHolder.statusView.setText(R.string.closed_for_today);
                    i2 = R.color.red;
                } else {
                    resultViewHolder.statusView.setText(R.string.running_now);
                    i2 = R.color.green;
                }
                // i2 is set by both branches above, so the status color always comes from red or
                // green and never from the initial 0.
                resultViewHolder.statusView.setTextColor(this.context.getColor(i2));
                // Card and play button get the same listener, differing only in the trailing
                // argument, 0 or 1.
                resultViewHolder.cardLayout.setOnClickListener(new StarlineOpenClickListener(this, starlineStatus, starlineName, i, (StarlineGameItem) this.items.get(i), 0));
                resultViewHolder.playLayout.setOnClickListener(new StarlineOpenClickListener(this, starlineStatus, starlineName, i, (StarlineGameItem) this.items.get(i), 1));
                return;
        }
    }

    /**
     * Chooses the layout and holder from the adapter's viewType field and never reads the i
     * argument, so all rows share one holder class; the parent is passed with attachToRoot false,
     * so the row takes its layout params from the parent while RecyclerView does the attaching.
     */
    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Each case must build the holder class that the same case in onBindViewHolder() casts to,
        // or binding throws ClassCastException.
        switch (this.viewType) {
            case 0:
                return new ChatMessageViewHolder(this.inflater.inflate(R.layout.chatitems, recyclerView, false));
            case 1:
                return new LanguageViewHolder(this.inflater.inflate(R.layout.languageitems, recyclerView, false));
            case 2:
                return new NoticeViewHolder(this.inflater.inflate(R.layout.noticeitems, recyclerView, false));
            case 3:
                return new VideoViewHolder(this.inflater.inflate(R.layout.videoitems, recyclerView, false));
            case 4:
                return new MainListViewHolder(this.inflater.inflate(R.layout.mainlist01, recyclerView, false));
            case 5:
                return new KingJackViewHolder(this.inflater.inflate(R.layout.kingjackdataitem, recyclerView, false));
            case 6:
                // Types 6 and 11 share this layout but use different holder classes, and onBindViewHolder()
                // applies different result rules to each.
                return new BidViewHolder(this.inflater.inflate(R.layout.bithistorybititem, recyclerView, false));
            case 7:
                return new BankAccountViewHolder(this.inflater.inflate(R.layout.bankchangeslayout, recyclerView, false));
            case 8:
                return new FundDepositViewHolder(this.inflater.inflate(R.layout.funddeposit_layout, recyclerView, false));
            case 9:
                return new FundWithdrawViewHolder(this.inflater.inflate(R.layout.fundwidrowlayout, recyclerView, false));
            case 10:
                return new PassbookViewHolder(this.inflater.inflate(R.layout.passbokhistoryitems, recyclerView, false));
            case 11:
                return new BidHistoryViewHolder(this.inflater.inflate(R.layout.bithistorybititem, recyclerView, false));
            // viewType 12 and any unlisted value get the starline result row, matching the default
            // branch of onBindViewHolder().
            default:
                return new ResultViewHolder(this.inflater.inflate(R.layout.starlinedataitem, recyclerView, false));
        }
    }
}
