/*
 * Serializable bundle of one market's fields, all strings, so it can travel whole in an intent
 * extra.
 */
package games;

import java.io.Serializable;

/**
 * One market of the dashboard list; the same object is the game that PlayActivity plays and
 * BidDialog mode 0 sends.
 */
public final class GameItem implements Serializable {
    public String id;
    public String gameName;
    public String openTime;
    public String closeTime;
    public String openResult;
    public String closeResult;
    public String chartUrl;
    public String status;
}
