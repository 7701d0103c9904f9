/*
 * Serializable, so it can be put into an Intent or a Bundle. Every field, including status, is
 * kept as a String.
 */
package app.starline.ui;

import java.io.Serializable;

/**
 * One starline game: a row of the starline lists and the game BidDialog mode 1 sends. Status "2"
 * is closed for today.
 */
public final class StarlineGameItem implements Serializable {
    public String id;
    public String gameName;
    public String openTime;
    public String status;
    public String result;
}
