/*
 * Validates and submits entries on the play screen of PlayActivity. One click listener class
 * serves several buttons, and the actionId given at construction picks the behaviour: go back,
 * check the current input and submit, pick a session, or open a bid list dialog. For submission,
 * the activity's gameType string picks a block of checks over its input fields and option buttons,
 * with point limits read from SessionPrefs under "minbitpoint" and "maxbitpoint" on every click;
 * only the first failing check sets an error. The session picker builds a dialog whose views are
 * stored in a SessionPicker and reached by SessionClickListener instances created for each
 * tappable view.
 */
package com.torvivex.gamaapp.mainproject;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvivex.gamaapp.R;

import app.core.TaggedDispatcher;
import app.gameui.BidDialog;
import validation.InputValidator;
import app.prefs.SessionPrefs;

import java.util.HashSet;

/**
 * Each button on the play screen gets its own instance, and all of them share one PlayActivity. No
 * per-click state is kept here: every field value, option state and limit is read fresh from the
 * activity or from SessionPrefs when a click arrives, so edits made after construction are always
 * seen.
 */
public final class PlayButtonListener implements View.OnClickListener
{
    /**
     * The screen whose public input fields, option buttons, number lists, bid list and submitTypeN
     * methods are used by every branch of onClick; it must be non-null by click time, since each
     * branch dereferences it.
     */
    public final PlayActivity activity;
    /**
     * Chooses the branch in onClick; 0, 1 and 2 have their own cases and every other value falls
     * to the default case, which opens the bid dialog.
     */
    public final int actionId;
    
    /**
     * Only stores both values; nothing is checked here, so a bad activity or an unexpected id
     * shows up only when the button is clicked.
     */
    public PlayButtonListener(PlayActivity activity, int actionId) {
		this.actionId = actionId;
        this.activity = activity;
    }
    
	/**
	 * Runs on the UI thread for each click and dispatches on actionId alone; the clicked view
	 * argument is never read, so it does not matter which view the listener is attached to.
	 */
	@Override
    public final void onClick(View view) {
    	// A switch on an int, so every id outside 0, 1 and 2 lands on the default case rather than
    	// being ignored.
    	switch (this.actionId) {
    	
    	// Hands the click to the activity's own back handling, so whatever onBackPressed does
    	// there also applies here.
    	case 0: activity.onBackPressed();
            	break;
            
    	// Submission path. Each gameType block checks in a fixed order: the number field or
    	// fields, then that points is not empty, then that points lies in the stored range, and
    	// calls its submitTypeN only when all pass. The blocks are separate if statements, not
    	// else-if, so each later test still runs; while gameType keeps its value only the matching
    	// block acts, an unmatched value does nothing, and a null gameType throws at the first
    	// equals call.
    	case 1: {
    			// Type 1 only requires the digit field to be non-empty; no length or list check is
    			// made before submitType1.
    			if (this.activity.gameType.equals("1")) {
                    // Checks digitInput against the empty string through InputValidator; on a
                    // match the field gets the please_enter_single_digit error and points are not
                    // examined at all.
                    if (InputValidator.textEquals(this.activity.digitInput, "")) {
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.please_enter_single_digit));
                    }
                    else if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                        // Message assembly: appendString puts the points_must_be_beetween text and
                        // the " " separator into the builder, then the minimum, " to " and the
                        // maximum are appended. With stored limits 10 and 1000 the error ends in
                        // "10 to 1000". The limits are read from SessionPrefs again each time, so
                        // a change to the stored values shows on the next click.
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else {
                        // Reached only when the digit is present and points lie in range; the
                        // submission itself and the data it sends live in PlayActivity.
                        this.activity.submitType1();
                    }
                }
                // Type 2 needs at least two characters in the digit field, with no list lookup;
                // shorter or empty input gets the invalid_jodi error.
                if (this.activity.gameType.equals("2")) {
                    // A minimum only: "5" fails, while "12" and "123" both pass this test.
                    if (InputValidator.textEquals(this.activity.digitInput, "") || InputValidator.textLength(this.activity.digitInput) < 2) {
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_jodi));
                    }
                    else if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else {
                        this.activity.submitType2();
                    }
                }
                // Type 3 is written as one positive condition: the digit field must be non-empty,
                // at least three characters long and found by containsNumber in validNumbersType3.
                // The lookup uses the trimmed text, so surrounding spaces do not stop a listed
                // number from matching; any failure gives invalid_pana.
                if (this.activity.gameType.equals("3")) {
                    if (!InputValidator.textEquals(this.activity.digitInput, "") && InputValidator.textLength(this.activity.digitInput) >= 3 && this.activity.containsNumber(this.activity.validNumbersType3, this.activity.digitInput.getText().toString().trim())) {
                        if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                            final StringBuilder builder = new StringBuilder();
                            InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                            this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                        }
                        else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                            final StringBuilder builder = new StringBuilder();
                            InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                            this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                        }
                        else {
                            this.activity.submitType3();
                        }
                    }
                    else {
                        // Covers all three digit failures for type 3 (empty, too short, not
                        // listed), so the user sees one invalid_pana message whatever the cause.
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_pana));
                    }
                }
                // Type 4 applies exactly the type 3 checks, but against validNumbersType4, and
                // submits through submitType4.
                if (this.activity.gameType.equals("4")) {
                    // Evaluation stops at the first false part, so containsNumber is only called
                    // once the text is non-empty and at least three characters long.
                    if (!InputValidator.textEquals(this.activity.digitInput, "") && InputValidator.textLength(this.activity.digitInput) >= 3 && this.activity.containsNumber(this.activity.validNumbersType4, this.activity.digitInput.getText().toString().trim())) {
                        if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                            final StringBuilder builder = new StringBuilder();
                            InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                            this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                        }
                        else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                            final StringBuilder builder = new StringBuilder();
                            InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                            this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                        }
                        else {
                            this.activity.submitType4();
                        }
                    }
                    else {
                        // The same invalid_pana error as type 3, used for every digit failure in
                        // type 4.
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_pana));
                    }
                }
                // Type 5 splits its digit check in two levels: length first, then membership in
                // validNumbersType5. Both failure branches set the same invalid_pana error, so to
                // the user they look the same.
                if (this.activity.gameType.equals("5")) {
                    if (!InputValidator.textEquals(this.activity.digitInput, "") && InputValidator.textLength(this.activity.digitInput) >= 3) {
                        // Trimmed once and used only for the list lookup; the length test above
                        // works on the field itself.
                        final String trim = this.activity.digitInput.getText().toString().trim();
                        if (this.activity.containsNumber(this.activity.validNumbersType5, trim)) {
                            if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                                final StringBuilder builder = new StringBuilder();
                                InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                                this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                            }
                            else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                                final StringBuilder builder = new StringBuilder();
                                InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                                this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                            }
                            else {
                                this.activity.submitType5();
                            }
                        }
                        else {
                            // Reached when the text is long enough but containsNumber does not
                            // find it in validNumbersType5.
                            this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_pana));
                        }
                    }
                    else {
                        // Reached when the digit field is empty or shorter than three characters.
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_pana));
                    }
                }
                // Type 6 uses the negated form of the type 3 condition: empty, shorter than three
                // or missing from validNumbersType6 all give invalid_pana before points are looked
                // at.
                if (this.activity.gameType.equals("6")) {
                    if (InputValidator.textEquals(this.activity.digitInput, "") || InputValidator.textLength(this.activity.digitInput) < 3 || !this.activity.containsNumber(this.activity.validNumbersType6, this.activity.digitInput.getText().toString().trim())) {
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_pana));
                    }
                    else if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else {
                        this.activity.submitType6();
                    }
                }
                // Type 7 needs at least two characters and then membership in validNumbersType7;
                // both failures give invalid_jodi rather than the invalid_pana used for the
                // three-character types.
                if (this.activity.gameType.equals("7")) {
                    if (InputValidator.textEquals(this.activity.digitInput, "") || InputValidator.textLength(this.activity.digitInput) < 2) {
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_jodi));
                    }
                    else {
                        // The trimmed text is used only for the list lookup, as in types 3 to 6.
                        final String trim2 = this.activity.digitInput.getText().toString().trim();
                        if (this.activity.containsNumber(this.activity.validNumbersType7, trim2)) {
                            if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                                final StringBuilder builder = new StringBuilder();
                                InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                                this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                            }
                            else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                                final StringBuilder builder = new StringBuilder();
                                InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                                this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                            }
                            else {
                                this.activity.submitType7();
                            }
                        }
                        else {
                            // Separate from the length error above so a long enough but unlisted
                            // value is also rejected with invalid_jodi.
                            this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_jodi));
                        }
                    }
                }
                // Type 8 needs a non-empty digit field and at least one of the three option
                // buttons checked. When none is checked the else-if chain simply ends: no error is
                // set and nothing is submitted.
                if (this.activity.gameType.equals("8")) {
                    if (InputValidator.textEquals(this.activity.digitInput, "") || InputValidator.textLength(this.activity.digitInput) < 1) {
                        // Both the empty test and the length test below one lead here with the
                        // invalid_digit error.
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_digit));
                    }
                    else if (this.activity.firstOption.isChecked() || this.activity.secondOption.isChecked() || this.activity.thirdOption.isChecked()) {
                        if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                            final StringBuilder builder = new StringBuilder();
                            InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                            this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                        }
                        else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                            final StringBuilder builder = new StringBuilder();
                            InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                            this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                        }
                        else {
                            this.activity.submitType8();
                        }
                    }
                }
                // Type 9 has no digit check; it requires an option to be checked and then only
                // validates points.
                if (this.activity.gameType.equals("9")) {
                    // The nested tests pass through to the points check as soon as any one of the
                    // three options is checked.
                    if (!this.activity.firstOption.isChecked()) {
                        if (!this.activity.secondOption.isChecked()) {
                            if (!this.activity.thirdOption.isChecked()) {
                                // Leaves onClick at once with no error shown; because gameType is
                                // "9" here, none of the later blocks would have matched anyway.
                                return;
                            }
                        }
                    }
                    // Same two-step points check as the other types: empty first, then outside the
                    // inclusive stored range.
                    if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else {
                        // Called only with an option checked and points inside the stored range.
                        this.activity.submitType9();
                    }
                }
                // Type 10 needs at least four characters, then valid points, and finally no
                // repeated characters before submitType10 runs.
                if (this.activity.gameType.equals("10")) {
                    // Shorter or empty input gets invalid_motor, and the repeat scan below is then
                    // skipped.
                    if (InputValidator.textEquals(this.activity.digitInput, "") || InputValidator.textLength(this.activity.digitInput) < 4) {
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_motor));
                    }
                    else if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else {
                        // Collect digits that occur more than once; such numbers are rejected
                        final HashSet<Character> seen = new HashSet<Character>();
                        // duplicates holds each character seen a second time, and a character repeated
                        // three times is still stored once. For example, "1234" leaves duplicates empty
                        // and is submitted, while "1123" puts '1' in it. The loop works on the raw
                        // text without trimming, so a repeated space also counts as a duplicate.
                        final HashSet<Character> duplicates = new HashSet<Character>();
                        // Reads the field text untrimmed, so the scan sees exactly the characters
                        // the user typed.
                        final char[] charArray = this.activity.digitInput.getText().toString().toCharArray();
                        // Walks every character once; seen records first occurrences, so the cost
                        // grows with the text length.
                        for (int length = charArray.length, i = 0; i < length; ++i) {
                            final char c = charArray[i];
                            // HashSet.add returns false for a character already present, which is
                            // how a second occurrence is detected.
                            if (!seen.add(Character.valueOf(c))) {
                                duplicates.add(Character.valueOf(c));
                            }
                        }
                        // On any repeat the field is emptied, focus moves to it and invalid_motor
                        // is shown; the points already entered are kept, so only the number needs
                        // to be retyped.
                        if (!duplicates.isEmpty()) {
                            this.activity.digitInput.setText((CharSequence)null);
                            this.activity.digitInput.requestFocus();
                            this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_motor));
                        }
                        else {
                            // Reached only when every character is distinct, for example "1234".
                            this.activity.submitType10();
                        }
                    }
                }
                // Type 11 repeats the type 10 checks in the same order (length at least four,
                // points, no repeated characters) and differs only in calling submitType11.
                if (this.activity.gameType.equals("11")) {
                    // Too-short or empty input gets invalid_motor without the repeat scan running.
                    if (InputValidator.textEquals(this.activity.digitInput, "") || InputValidator.textLength(this.activity.digitInput) < 4) {
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_motor));
                    }
                    else if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else {
                        // Collect digits that occur more than once; such numbers are rejected
                        final HashSet<Character> seen = new HashSet<Character>();
                        // Same duplicate collection as type 10. Any entry in duplicates clears the field
                        // and blocks submitType11.
                        final HashSet<Character> duplicates = new HashSet<Character>();
                        // The same untrimmed character scan as in type 10.
                        final char[] charArray = this.activity.digitInput.getText().toString().toCharArray();
                        for (int length = charArray.length, i = 0; i < length; ++i) {
                            final char c = charArray[i];
                            // A false result from add marks a character that has already been
                            // seen.
                            if (!seen.add(Character.valueOf(c))) {
                                duplicates.add(Character.valueOf(c));
                            }
                        }
                        // Same recovery as type 10: the field is cleared and refocused and
                        // invalid_motor is set, while points are kept.
                        if (!duplicates.isEmpty()) {
                            this.activity.digitInput.setText((CharSequence)null);
                            this.activity.digitInput.requestFocus();
                            this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_motor));
                        }
                        else {
                            // Reached only for a number whose characters are all distinct.
                            this.activity.submitType11();
                        }
                    }
                }
                // Type 12 needs at least two characters with no list lookup and reports failure
                // with invalid_jodi, like type 2.
                if (this.activity.gameType.equals("12")) {
                    if (InputValidator.textEquals(this.activity.digitInput, "") || InputValidator.textLength(this.activity.digitInput) < 2) {
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_jodi));
                    }
                    else if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else {
                        // Called once the digit field has two or more characters and points are in
                        // range.
                        this.activity.submitType12();
                    }
                }
                // Type 13 validates points first and only then requires that firstInput and
                // secondInput are not both empty.
                if (this.activity.gameType.equals("13")) {
                    if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (this.activity.firstInput.getText().toString().isEmpty() && this.activity.secondInput.getText().toString().isEmpty()) {
                        this.activity.firstInput.requestFocus();
                        this.activity.pointsInput.setText((CharSequence)null);
                    }
                    else {
                        // Runs with valid points and at least one of the two inputs holding text.
                        this.activity.submitType13();
                    }
                }
                // Type 14 checks nothing but the points field before calling submitType14.
                if (this.activity.gameType.equals("14")) {
                    if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else {
                        // Reached whenever points are present and within the stored range.
                        this.activity.submitType14();
                    }
                }
                // Type 15 needs at least two characters in the digit field and uses the
                // invalid_digit error, unlike type 12, which applies the same length rule with
                // invalid_jodi.
                if (this.activity.gameType.equals("15")) {
                    if (InputValidator.textEquals(this.activity.digitInput, "") || InputValidator.textLength(this.activity.digitInput) < 2) {
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_digit));
                    }
                    else if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else {
                        this.activity.submitType15();
                    }
                }
                // Type 16 uses two number fields: digitInput needs at least one character, and
                // extraInput must be at least three characters long and listed in validPanas.
                if (this.activity.gameType.equals("16")) {
                    if (InputValidator.textEquals(this.activity.digitInput, "") || InputValidator.textLength(this.activity.digitInput) < 1) {
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_digit));
                    }
                    else if (InputValidator.textEquals(this.activity.extraInput, "") || InputValidator.textLength(this.activity.extraInput) < 3 || !this.activity.validPanas.contains(this.activity.extraInput.getText().toString())) {
                        this.activity.extraInput.setError(this.activity.getResources().getString(R.string.invalid_pana));
                    }
                    else if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else {
                        // Called only when both number fields and points have passed.
                        this.activity.submitType16();
                    }
                }
                // Type 17 swaps the type 16 roles: digitInput must be a listed entry of at least
                // three characters, and extraInput only needs one character.
                if (this.activity.gameType.equals("17")) {
                    // Same untrimmed validPanas lookup as type 16, applied here to digitInput.
                    if (InputValidator.textEquals(this.activity.digitInput, "") || InputValidator.textLength(this.activity.digitInput) < 3 || !this.activity.validPanas.contains(this.activity.digitInput.getText().toString())) {
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_pana));
                    }
                    else if (InputValidator.textEquals(this.activity.extraInput, "") || InputValidator.textLength(this.activity.extraInput) < 1) {
                        // The error goes on extraInput, and only after digitInput has already
                        // passed.
                        this.activity.extraInput.setError(this.activity.getResources().getString(R.string.invalid_digit));
                    }
                    else if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else {
                        this.activity.submitType17();
                    }
                }
                // Type 18 requires both fields to be entries of validPanas of at least three
                // characters; digitInput is checked first, so its error is shown before any
                // problem in extraInput.
                if (this.activity.gameType.equals("18")) {
                    if (InputValidator.textEquals(this.activity.digitInput, "") || InputValidator.textLength(this.activity.digitInput) < 3 || !this.activity.validPanas.contains(this.activity.digitInput.getText().toString())) {
                        this.activity.digitInput.setError(this.activity.getResources().getString(R.string.invalid_pana));
                    }
                    else if (InputValidator.textEquals(this.activity.extraInput, "") || InputValidator.textLength(this.activity.extraInput) < 3 || !this.activity.validPanas.contains(this.activity.extraInput.getText().toString())) {
                        // Reached only once digitInput has passed, so at most one of the two
                        // fields shows an error per click.
                        this.activity.extraInput.setError(this.activity.getResources().getString(R.string.invalid_pana));
                    }
                    else if (InputValidator.inputEquals(this.activity.pointsInput, "")) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else if (InputValidator.intValue(this.activity.pointsInput) < Integer.parseInt(SessionPrefs.getValue(this.activity, "minbitpoint")) || InputValidator.intValue(this.activity.pointsInput) > Integer.parseInt(SessionPrefs.getValue(this.activity, "maxbitpoint"))) {
                        final StringBuilder builder = new StringBuilder();
                        InputValidator.appendString(this.activity, R.string.points_must_be_beetween, builder, " ");
                        this.activity.pointsInput.setError(builder.append(SessionPrefs.getValue(this.activity, "minbitpoint")).append(" to ").append(SessionPrefs.getValue(this.activity, "maxbitpoint")).toString());
                    }
                    else {
                        // Both listed values and in-range points are present at this point.
                        this.activity.submitType18();
                    }
                }
    		}
    		// Closes case 1 whether or not a gameType block matched or submitted.
    		break;
        // The session dialog is built from scratch on every click, so each click creates and shows
        // a new Dialog.
        case 2: this.showSessionDialog();
    			break;
    	// Any actionId other than 0, 1 or 2 lands here. The dialog receives bidList and the
    	// market and game details as they are at click time, and this class always passes 0 as the
    	// last argument.
    	default: final BidDialog bidDialog = new BidDialog(this.activity.bidList, this.activity.game, this.activity.marketName, this.activity.gameName, this.activity.gameType, 0);
                // The dialog is handed the activity as its context when shown; the list it
                // displays was fixed when the BidDialog was constructed.
                bidDialog.showBidDialog(this.activity);
                break;
    	}
    }
    
    // Shows a full-screen dialog for choosing the open or close session
    private void showSessionDialog() {
        // Read once so that the same value drives both the SessionPicker and the visibility choice
        // below; it must be non-null, since equals is called on it.
        final String session = this.activity.session;
        // SessionPicker carries the dialog and its views so the SessionClickListener instances created
        // below can reach them. The dialog and views are stored in it before those listeners are
        // attached.
        final SessionPicker linkItem = new SessionPicker(session);
        // Stores a TaggedDispatcher built with tag 4 and this listener in the picker before any
        // view listener exists, so the listeners created later find it already set.
        linkItem.callback = new TaggedDispatcher(4, this);
        // The Dialog is created on the activity and stored in the picker at once, because every
        // later call reaches it through the picker.
        final Dialog dialog = new Dialog(this.activity);
        linkItem.dialog = dialog;
        // FEATURE_NO_TITLE has to be requested before setContentView; requesting a window feature
        // after content is set throws AndroidRuntimeException. Below, the dialog is made
        // non-cancelable, so it can only be closed through its own views, and a transparent
        // background shows only the layout.
        dialog.requestWindowFeature(1);
        ((Dialog) linkItem.dialog).setCancelable(false);
        ((Dialog) linkItem.dialog).setContentView(R.layout.sessiondialog);
        ((Dialog) linkItem.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Setting the window layout to MATCH_PARENT in both directions with centre gravity makes
        // the dialog fill the screen around the centred sessiondialog layout.
        final Window window = ((Dialog) linkItem.dialog).getWindow();
        window.setLayout(-1, -1);
        window.setGravity(17);
        // The views are looked up only after setContentView, since findViewById would find nothing
        // before the layout is set. The ids are used as they stand in the layout, including
        // closelayour.
        linkItem.closeIcon = (ImageView) ((Dialog) linkItem.dialog).findViewById(R.id.closeicon);
        linkItem.sessionCloseView = (TextView) ((Dialog) linkItem.dialog).findViewById(R.id.sessionclose);
        linkItem.sessionOpenView = (TextView) ((Dialog) linkItem.dialog).findViewById(R.id.sessionopen);
        linkItem.closeLayout = (LinearLayout) ((Dialog) linkItem.dialog).findViewById(R.id.closelayour);
        linkItem.openLayout = (LinearLayout) ((Dialog) linkItem.dialog).findViewById(R.id.openlayout);
        ((ImageView) linkItem.closeIcon).setOnClickListener(new SessionClickListener(linkItem, 0));
        // A session of "1" shows both open and close choices and "2" hides the open choice; for
        // any other value both layouts keep the visibility set in the layout file. The close icon
        // gets tag 0, and the open and close texts get tags 1 and 2.
        if (session.equals("1")) {
            ((LinearLayout) linkItem.openLayout).setVisibility(View.VISIBLE);
            ((LinearLayout) linkItem.closeLayout).setVisibility(View.VISIBLE);
        }
        else if (session.equals("2")) {
            ((LinearLayout) linkItem.openLayout).setVisibility(View.GONE);
            ((LinearLayout) linkItem.closeLayout).setVisibility(View.VISIBLE);
        }
        ((TextView) linkItem.sessionOpenView).setOnClickListener(new SessionClickListener(linkItem, 1));
        ((TextView) linkItem.sessionCloseView).setOnClickListener(new SessionClickListener(linkItem, 2));
        ((Dialog) linkItem.dialog).show();
    }
}
