/*
 * Takes bids for one game passed in the "stralineobject" extra. A KingJackItem sets mode 2;
 * anything else sets mode 1 and is read as a StarlineGameItem. onCreate builds one radio button
 * per type, and addBid checks digit and points before appending a GameBid to bidList. Submit hands
 * the list, the game and the checked type's name and code to a BidDialog in this mode.
 */
package com.torvivex.gamaapp.starline;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.mainproject.GameBid;
import com.torvivex.gamaapp.mainproject.PlayActivity;
import com.torvivex.gamaapp.utils.BaseActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.config.PaymentConfig;
import app.gameui.BidDialog;
import app.gameui.ItemAdapter;
import app.prefs.SessionPrefs;
import app.starline.ui.StarlineGameItem;
import kingjack.KingJackItem;
import validation.InputValidator;

/**
 * Bids on one open starline game, or a king jackpot game: the game type, digits and points, the
 * bids entered, and their submission through BidDialog (mode 1 starline, 2 king jackpot).
 */
public final class StarlineDataScreen extends BaseActivity {
    public Serializable game;
    public int mode;
    public String[] typeNames;
    // starline: single digit, single, double and triple pana; king jackpot: left, right digit, jodi
    public String[] typeCodes;
    public RadioGroup typeGroup;
    public EditText digitInput;
    public EditText pointsInput;
    public final ArrayList<GameBid> bidList = new ArrayList<>();
    public ItemAdapter bidAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_data);
        this.game = getIntent().getSerializableExtra("stralineobject");
        this.mode = this.game instanceof KingJackItem ? 2 : 1;
        // Today's date as dd-MM-yyyy is written into the shared PaymentConfig.bidDate each time
        // this screen opens.
        PaymentConfig.bidDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        ((TextView) findViewById(R.id.playtitle)).setText(this.mode == 1 ? ((StarlineGameItem) this.game).gameName : ((KingJackItem) this.game).gameName);
        this.typeNames = getResources().getStringArray(this.mode == 1 ? R.array.starline_types : R.array.jackpot_types);
        // Index-aligned with typeNames: the checked button's index picks both the shown name and
        // the code sent.
        this.typeCodes = this.mode == 1 ? new String[]{"1", "3", "4", "5"} : new String[]{"L", "R", "2"};
        this.typeGroup = findViewById(R.id.typegroup);
        for (int i = 0; i < this.typeNames.length; i++) {
            RadioButton type = new RadioButton(this);
            // Ids start at 1 and follow the array index, which type() turns back by subtracting 1.
            type.setId(i + 1);
            type.setText(this.typeNames[i]);
            this.typeGroup.addView(type);
        }
        // The first type is checked from the start, so type() returns 0 rather than -1 before any
        // choice.
        this.typeGroup.check(1);
        this.digitInput = findViewById(R.id.digitinput);
        this.pointsInput = findViewById(R.id.pointsinput);
        this.bidAdapter = new ItemAdapter(this, this.bidList, 2);
        RecyclerView list = findViewById(R.id.bidrecycler);
        list.setLayoutManager(new LinearLayoutManager(1));
        list.setAdapter(this.bidAdapter);
        findViewById(R.id.backbtn).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.addbid).setOnClickListener(view -> addBid());
        // type() is read when submit is pressed, so the type checked then is sent, whatever type
        // each listed bid was added under.
        findViewById(R.id.submitbids).setOnClickListener(view ->
                new BidDialog(this.bidList, this.game, "", this.typeNames[type()], this.typeCodes[type()], this.mode).showBidDialog(this));
    }

    public int type() {
        return this.typeGroup.getCheckedRadioButtonId() - 1;
    }

    /**
     * Checks the digits for the chosen type (one digit, a jodi, or a listed pana), then the points
     * against the saved limits, and adds the bid.
     */
    public void addBid() {
        String code = this.typeCodes[type()];
        String digit = this.digitInput.getText().toString().trim();
        // Codes 3, 4 and 5 look the pana up in PlayActivity.panas(3), panas(2) and panas(1)
        // respectively. Jodi code 2 needs exactly two digits; every other code needs one, such as
        // "7".
        boolean valid = code.matches("[345]") ? PlayActivity.panas(6 - Integer.parseInt(code)).contains(digit)
                : digit.matches(code.equals("2") ? "\\d\\d" : "\\d");
        // The limits are read on every add, so changed saved limits apply to the next bid.
        int min = Integer.parseInt(SessionPrefs.getValue(this, "minbitpoint"));
        int max = Integer.parseInt(SessionPrefs.getValue(this, "maxbitpoint"));
        if (!valid) {
            this.digitInput.setError(getString(code.equals("2") ? R.string.invalid_jodi : code.matches("[345]") ? R.string.invalid_pana : R.string.invalid_digit));
        } else if (InputValidator.inputEquals(this.pointsInput, "") || InputValidator.intValue(this.pointsInput) < min || InputValidator.intValue(this.pointsInput) > max) {
            this.pointsInput.setError(getString(R.string.points_must_be_beetween) + " " + min + " to " + max);
        } else {
            // Only the king jackpot left and right digit codes carry a session; every other type
            // sends an empty one.
            String session = code.equals("L") ? "LEFT" : code.equals("R") ? "RIGHT" : "";
            this.bidList.add(new GameBid(digit, "", String.valueOf(InputValidator.intValue(this.pointsInput)), session, code, this.typeNames[type()]));
            // Fields are cleared only after a valid add, so a rejected entry stays on screen to be
            // corrected.
            this.digitInput.setText("");
            this.pointsInput.setText("");
            // The whole list is redrawn; identical bids are kept as separate entries.
            this.bidAdapter.notifyDataSetChanged();
        }
    }
}
