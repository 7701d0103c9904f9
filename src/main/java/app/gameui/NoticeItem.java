/*
 * Holds one notice's title and description text as two mutable public fields.
 */
package app.gameui;

/**
 * A notice, filled by NotificationCallback from notice_title and notice_msg.
 */
public final class NoticeItem {
    public String title;
    public String description;
}
