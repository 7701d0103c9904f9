/*
 * Builds bids for one market and one game type. onCreate reads the market, type, mode and session
 * from the intent, shows only the fields that type reads, and binds bidList to one of two
 * ItemAdapters. Each submitTypeN turns the entry into a list of numbers, often by filtering the
 * precomputed pana lists. addBids then adds one GameBid per number with the entered points, clears
 * the inputs and refreshes the list and the total. PlayButtonListener tags 0 to 3 handle back,
 * add, session and submit, and the date picker sends its choice through a TaggedDispatcher that
 * wraps the session listener.
 */
package com.torvivex.gamaapp.mainproject;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import app.config.PaymentConfig;
import app.core.TaggedDispatcher;
import app.gameui.ItemAdapter;
import games.GameItem;
import validation.InputValidator;

/**
 * Plays one market with the game type picked on the dashboard: gameType "1" to "18" (gameName is
 * the type's name), playMode "bulk" for the single digit bulk list. PlayButtonListener checks the
 * entry fields and calls the type's submit method, which adds the bids that type makes.
 */
public final class PlayActivity extends BaseActivity {
    public GameItem game;
    public String marketName;
    public String gameType;
    public String gameName;
    /**
     * "single" when the intent has none; only "bulk" together with game type "1" switches to the
     * bulk adapter.
     */
    public String playMode;
    // "1" offers the open and close sessions, "2" only the close one
    public String session;
    /**
     * Formatted dd-MM-yyyy; set to today here and replaced only through the date picker path.
     */
    public String gameDate;
    public TextView titleView;
    public TextView sessionView;
    public TextView totalView;
    public EditText digitInput;
    public EditText extraInput;
    public EditText firstInput;
    public EditText secondInput;
    public EditText pointsInput;
    public CheckBox firstOption;
    public CheckBox secondOption;
    public CheckBox thirdOption;
    public RecyclerView bidRecycler;
    /**
     * Shared by both adapters and by updateTotal; BidClickListener removes entries from it too.
     */
    public final ArrayList<GameBid> bidList = new ArrayList<>();
    public ItemAdapter bidAdapter;
    public ItemAdapter bulkAdapter;
    // single, double and triple panas; every pana; the red bracket jodis
    public final ArrayList<String> validNumbersType3 = panas(3);
    public final ArrayList<String> validNumbersType4 = panas(2);
    public final ArrayList<String> validNumbersType5 = panas(1);
    public final ArrayList<String> validPanas = panas(0);
    /**
     * The same list object as validPanas, not a copy.
     */
    public final ArrayList<String> validNumbersType6 = validPanas;
    /**
     * Twenty jodis, e.g. "00", "05", "11", "16", …
     */
    public final ArrayList<String> validNumbersType7 = redBrackets();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        Intent intent = getIntent();
        // The game and gametype extras must be present: game is dereferenced on the next line and
        // gameType is matched in showFields, so a missing extra stops onCreate with a
        // NullPointerException.
        this.game = (GameItem) intent.getSerializableExtra("game");
        this.marketName = this.game.gameName;
        this.gameType = intent.getStringExtra("gametype");
        this.gameName = intent.getStringExtra("gamename");
        this.playMode = intent.getStringExtra("playmode") == null ? "single" : intent.getStringExtra("playmode");
        // With no session extra the screen behaves as "1": both sessions are offered.
        this.session = intent.getStringExtra("session") == null ? "1" : intent.getStringExtra("session");
        this.gameDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        // Also stored in a static field of PaymentConfig, where code outside this screen can read
        // it.
        PaymentConfig.bidDate = this.gameDate;

        this.titleView = findViewById(R.id.playtitle);
        this.sessionView = findViewById(R.id.sessiontext);
        this.totalView = findViewById(R.id.totalpoints);
        this.digitInput = findViewById(R.id.digitinput);
        this.extraInput = findViewById(R.id.extrainput);
        this.firstInput = findViewById(R.id.firstinput);
        this.secondInput = findViewById(R.id.secondinput);
        this.pointsInput = findViewById(R.id.pointsinput);
        this.firstOption = findViewById(R.id.option1);
        this.secondOption = findViewById(R.id.option2);
        this.thirdOption = findViewById(R.id.option3);
        this.bidRecycler = findViewById(R.id.bidrecycler);
        this.titleView.setText(this.game.gameName + " " + this.gameDate);
        ((TextView) findViewById(R.id.gametypename)).setText(this.gameName);
        // Only "2" starts on CLOSE; any other value starts on OPEN.
        this.sessionView.setText(this.session.equals("2") ? "CLOSE" : "OPEN");
        showFields();

        this.bidAdapter = new ItemAdapter(this, this.bidList, 1);
        this.bulkAdapter = new ItemAdapter(this, this.bidList, 2);
        this.bidRecycler.setLayoutManager(new LinearLayoutManager(1));
        // Both adapters wrap bidList, so the choice only changes how rows look; view type 2 is
        // used only for game type "1" in bulk mode.
        this.bidRecycler.setAdapter(this.gameType.equals("1") && this.playMode.equals("bulk") ? this.bulkAdapter : this.bidAdapter);

        // Kept in a variable because the date dispatcher below wraps this same instance, and
        // SessionClickListener reaches the activity through that wrapper.
        PlayButtonListener sessionListener = new PlayButtonListener(this, 2);
        findViewById(R.id.backbtn).setOnClickListener(new PlayButtonListener(this, 0));
        findViewById(R.id.addbid).setOnClickListener(new PlayButtonListener(this, 1));
        this.sessionView.setOnClickListener(sessionListener);
        findViewById(R.id.submitbids).setOnClickListener(new PlayButtonListener(this, 3));
        // The title shows the date the bids are for; a tap on it chooses another, from today on.
        TaggedDispatcher dateListener = new TaggedDispatcher(4, sessionListener);
        this.titleView.setOnClickListener(view -> {
            Calendar today = Calendar.getInstance();
            DatePickerDialog picker = new DatePickerDialog(this, (datePicker, year, month, day) ->
                    dateListener.onConfirm(String.format(Locale.ENGLISH, "%02d-%02d-%04d", day, month + 1, year)),
                    today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            // The minimum is set a second before the picker's starting moment, so today itself can
            // still be chosen.
            picker.getDatePicker().setMinDate(today.getTimeInMillis() - 1000);
            picker.show();
        });
        // Shows 0 at first, since bidList starts empty.
        updateTotal();
    }

    // Shows the entry fields the game type reads, with their lengths.
    private void showFields() {
        String type = this.gameType;
        // Types 9, 13 and 14 read no digit: odd even uses the checkboxes, 13 uses its two inputs,
        // and 14 adds every red bracket.
        this.digitInput.setVisibility(type.matches("9|13|14") ? View.GONE : View.VISIBLE);
        // Maximum lengths are 1 for types 1, 8 and 16; 2 for 2, 7, 12 and 15; 10 for the motor
        // types 10 and 11, whose entry is a set of digits; and 3 for the rest, such as panas and
        // the open pana of 17.
        int digits = type.matches("1|8|16") ? 1 : type.matches("2|7|12|15") ? 2 : type.matches("10|11") ? 10 : 3;
        this.digitInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(digits)});
        this.extraInput.setVisibility(type.matches("16|17|18") ? View.VISIBLE : View.GONE);
        // The close side of type 17 is one digit; types 16 and 18 take a three-digit close pana
        // here.
        this.extraInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(type.equals("17") ? 1 : 3)});
        this.firstInput.setVisibility(type.equals("13") ? View.VISIBLE : View.GONE);
        this.secondInput.setVisibility(type.equals("13") ? View.VISIBLE : View.GONE);
        // The checkboxes serve SP DP TP (8), with three options, and odd even (9), with two
        // relabelled ones.
        findViewById(R.id.optionslayout).setVisibility(type.matches("8|9") ? View.VISIBLE : View.GONE);
        this.thirdOption.setVisibility(type.equals("9") ? View.GONE : View.VISIBLE);
        if (type.equals("9")) {
            this.firstOption.setText(R.string.odd);
            this.secondOption.setText(R.string.even);
        }
        // The session label is hidden for exactly the types that addBids stores with an empty
        // session.
        this.sessionView.setVisibility(type.matches("2|12|13|16|17|18") ? View.GONE : View.VISIBLE);
    }

    /**
     * Panas in the order the game writes them (0 counts as 10, so "190" and "500"): with 3, 2 or
     * 1 different digits (single, double, triple), or all of them for 0.
     */
    public static ArrayList<String> panas(int differentDigits) {
        ArrayList<String> list = new ArrayList<>();
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    String pana = "" + a % 10 + b % 10 + c % 10;
                    if (differentDigits == 0 || pana.chars().distinct().count() == differentDigits) {
                        list.add(pana);
                    }
                }
            }
        }
        return list;
    }

    // A jodi whose second digit is the first or its cut (the digit plus 5).
    public static ArrayList<String> redBrackets() {
        ArrayList<String> list = new ArrayList<>();
        for (int d = 0; d < 10; d++) {
            list.add("" + d + d);
            list.add("" + d + (d + 5) % 10);
        }
        return list;
    }

    public boolean containsNumber(List<String> numbers, String number) {
        return numbers.contains(number);
    }

    public void updateTotal() {
        int total = 0;
        for (GameBid bid : this.bidList) {
            // parseInt throws on text that is not a number; bids made by addBids always hold one.
            total += Integer.parseInt(bid.getPoint());
        }
        this.totalView.setText(String.valueOf(total));
    }

    // Adds one bid per number with the entered points, then clears the entry.
    private void addBids(Collection<String> numbers, String closeDigits) {
        // The points are read once for the whole batch, so every bid in a group gets the same
        // amount.
        String points = String.valueOf(InputValidator.intValue(this.pointsInput));
        // Each bid keeps the session label from the moment it was added, so later session changes
        // leave earlier bids as they are.
        String bidSession = this.gameType.matches("2|12|13|16|17|18") ? "" : this.sessionView.getText().toString();
        for (String number : numbers) {
            this.bidList.add(new GameBid(number, closeDigits, points, bidSession, this.gameType, this.gameName));
        }
        // The inputs are cleared even when numbers was empty, e.g. type 9 with no box checked adds
        // nothing but still clears. The adapter notified next is whichever one onCreate installed.
        for (EditText input : new EditText[]{this.digitInput, this.extraInput, this.firstInput, this.secondInput, this.pointsInput}) {
            input.setText("");
        }
        ((ItemAdapter) this.bidRecycler.getAdapter()).notifyDataSetChanged();
        updateTotal();
    }

    private String digit() {
        return this.digitInput.getText().toString().trim();
    }

    // The cut of a digit is the digit plus 5.
    private static char cut(char digit) {
        // '7' gives (7+5)%10 = 2, so '2', and '0' gives '5'; cutting twice returns the original
        // digit.
        return (char) ('0' + (digit - '0' + 5) % 10);
    }

    // Writes three digits in pana order, 0 last.
    private static String pana(char[] digits) {
        Character[] sorted = {digits[0], digits[1], digits[2]};
        // The comparator ranks '0' as 10, so {'0','3','1'} is written "130".
        Arrays.sort(sorted, (x, y) -> (x == '0' ? 10 : x - '0') - (y == '0' ? 10 : y - '0'));
        return "" + sorted[0] + sorted[1] + sorted[2];
    }

    // Single digit
    public void submitType1() {
        addBids(List.of(digit()), "");
    }

    // Jodi digit
    public void submitType2() {
        addBids(List.of(digit()), "");
    }

    // Single pana
    public void submitType3() {
        addBids(List.of(digit()), "");
    }

    // Double pana
    public void submitType4() {
        addBids(List.of(digit()), "");
    }

    // Triple pana
    public void submitType5() {
        addBids(List.of(digit()), "");
    }

    // Panel group: the pana and every pana made by cutting some of its digits.
    public void submitType6() {
        LinkedHashSet<String> group = new LinkedHashSet<>();
        for (int mask = 0; mask < 8; mask++) {
            // The digits are re-read on every mask so each variant starts from the original entry,
            // which must have three characters. Bit i cuts position i: "123" with mask 1 becomes
            // 6,2,3 and is written "236". Repeats collapse in the set, as in "500", where cutting
            // either 0 gives "550".
            char[] digits = digit().toCharArray();
            for (int i = 0; i < 3; i++) {
                if ((mask >> i & 1) == 1) {
                    digits[i] = cut(digits[i]);
                }
            }
            group.add(pana(digits));
        }
        addBids(group, "");
    }

    // Red bracket
    public void submitType7() {
        addBids(List.of(digit()), "");
    }

    // SP DP TP: the single, double and triple panas (as checked) whose digit is the one entered.
    public void submitType8() {
        ArrayList<String> numbers = new ArrayList<>();
        CheckBox[] options = {this.firstOption, this.secondOption, this.thirdOption};
        List<List<String>> lists = List.of(this.validNumbersType3, this.validNumbersType4, this.validNumbersType5);
        for (int k = 0; k < 3; k++) {
            for (String pana : lists.get(k)) {
                // The three digit characters are summed and taken %10: "128" sums to 11, so it
                // matches an entered 1 when its box is checked. The entry must be a number for
                // parseInt.
                if (options[k].isChecked() && (pana.charAt(0) + pana.charAt(1) + pana.charAt(2) - 3 * '0') % 10 == Integer.parseInt(digit())) {
                    numbers.add(pana);
                }
            }
        }
        addBids(numbers, "");
    }

    // Odd even: the odd digits, the even digits, or both.
    public void submitType9() {
        ArrayList<String> numbers = new ArrayList<>();
        for (int d = 0; d < 10; d++) {
            // Odd digits follow the first box and even ones, 0 included, the second; with both
            // boxes checked all ten are added.
            if (d % 2 == 1 ? this.firstOption.isChecked() : this.secondOption.isChecked()) {
                numbers.add(String.valueOf(d));
            }
        }
        addBids(numbers, "");
    }

    // SP motor: the single panas made only of the entered digits.
    public void submitType10() {
        addBids(motor(this.validNumbersType3), "");
    }

    // DP motor: the double panas made only of the entered digits.
    public void submitType11() {
        addBids(motor(this.validNumbersType4), "");
    }

    private ArrayList<String> motor(List<String> panas) {
        ArrayList<String> numbers = new ArrayList<>();
        for (String pana : panas) {
            // Every digit of the pana must appear in the entry: "1234" admits "123" and "234" but
            // not "125", and a repeated digit needs to appear only once, so "12" admits "112".
            if (pana.chars().allMatch(c -> digit().indexOf(c) >= 0)) {
                numbers.add(pana);
            }
        }
        return numbers;
    }

    // Group jodi: the jodi, its reverse and their cuts.
    public void submitType12() {
        // Needs two characters. For "13", x ranges over {1,6} and y over {3,8}, giving 13, 31, 18,
        // 81, 63, 36, 68 and 86; for "27" the cuts coincide and the set keeps just 27, 72, 22 and
        // 77.
        char a = digit().charAt(0);
        char b = digit().charAt(1);
        LinkedHashSet<String> group = new LinkedHashSet<>();
        for (char x : new char[]{a, cut(a)}) {
            for (char y : new char[]{b, cut(b)}) {
                group.add("" + x + y);
                group.add("" + y + x);
            }
        }
        addBids(group, "");
    }

    // Digit based jodi: every jodi opening with the left digit and every one closing with the right.
    public void submitType13() {
        String left = this.firstInput.getText().toString().trim();
        String right = this.secondInput.getText().toString().trim();
        LinkedHashSet<String> jodis = new LinkedHashSet<>();
        // A left digit of 4 gives 40 to 49 and a right digit of 7 gives 07 to 97; "47" comes from
        // both and is kept once, so the total is 19. An empty side adds nothing.
        for (int d = 0; d < 10; d++) {
            if (!left.isEmpty()) {
                jodis.add(left + d);
            }
            if (!right.isEmpty()) {
                jodis.add(d + right);
            }
        }
        addBids(jodis, "");
    }

    // All red brackets
    public void submitType14() {
        addBids(this.validNumbersType7, "");
    }

    // Two digit panel: every pana holding both entered digits.
    public void submitType15() {
        ArrayList<String> numbers = new ArrayList<>();
        // The first match of the first digit is removed before looking for the second, so "11"
        // needs two 1s: "113" passes, but "123" does not.
        for (String pana : this.validPanas) {
            int first = pana.indexOf(digit().charAt(0));
            if (first >= 0 && (pana.substring(0, first) + pana.substring(first + 1)).indexOf(digit().charAt(1)) >= 0) {
                numbers.add(pana);
            }
        }
        addBids(numbers, "");
    }

    // Half sangam A: open digit and close pana.
    public void submitType16() {
        // digit() is the open side and the extra field is the close side, stored in the bid's
        // digitpana.
        addBids(List.of(digit()), this.extraInput.getText().toString().trim());
    }

    // Half sangam B: open pana and close digit.
    public void submitType17() {
        addBids(List.of(digit()), this.extraInput.getText().toString().trim());
    }

    // Full sangam: open pana and close pana.
    public void submitType18() {
        addBids(List.of(digit()), this.extraInput.getText().toString().trim());
    }
}
