/*
 * Holds one king jackpot game as loaded strings, passed whole between screens.
 */
package kingjack;

import java.io.Serializable;

/**
 * One king jackpot game: a row of KingJackpotActivity's list and the game BidDialog's jackpot
 * mode sends. Status "2" is closed for today.
 */
public final class KingJackItem implements Serializable {
    /**
     * Being Serializable lets the item travel as an intent extra, as KingJackClickListener sends
     * it.
     */
    public String id;
    public String gameName;
    public String openTime;
    public String result;
    /**
     * Compared as text, so the string "2", not an int, marks a closed game.
     */
    public String status;
}
