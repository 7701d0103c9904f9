/*
 * Holds one chat entry's text, insert date and reply type.
 */
package app.gameui;

import java.io.Serializable;

public final class ChatMessage implements Serializable {
    public String reply;
    public String insertDate;
    public String replyType;
}
