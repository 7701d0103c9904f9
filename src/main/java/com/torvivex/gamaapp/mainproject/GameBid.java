/*
 * An immutable bid queued on the play screen. PlayActivity.addBids makes one bid per number, and
 * updateTotal parses point as an int.
 */
package com.torvivex.gamaapp.mainproject;

/**
 * One bid in a play screen's list: its digits, the close digits or pana of the sangam types, the
 * points, the session ("" where the type has none), the game type code and the game type's name.
 */
public final class GameBid {
    public final String digit;
    /**
     * Empty for most types; for 16, 17 and 18 it holds the close side typed in extraInput.
     */
    public final String digitpana;
    /**
     * In bids made by addBids this is always String.valueOf of an int, so it always parses.
     */
    public final String point;
    public final String session;
    public final String gmetype;
    /**
     * Despite the name, it holds the game type's name: addBids passes PlayActivity.gameName here.
     */
    public final String pana;

    public GameBid(String digit, String digitpana, String point, String session, String gmetype, String pana) {
        this.digit = digit;
        this.digitpana = digitpana;
        this.point = point;
        this.session = session;
        this.gmetype = gmetype;
        this.pana = pana;
    }

    public String getDigit() {
        return digit;
    }

    public String getDigitpana() {
        return digitpana;
    }

    public String getPoint() {
        return point;
    }

    public String getSession() {
        return session;
    }

    public String getGmetype() {
        return gmetype;
    }

    public String getPana() {
        return pana;
    }
}
