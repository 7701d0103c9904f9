/*
 * Holds a support entry's content, link and heading text, and can be serialized.
 */
package app.gameui;

import java.io.Serializable;

public final class SupportItem implements Serializable {
    public String content;
    public String link;
    public String heading;
}
