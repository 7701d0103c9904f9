/*
 * Holds one video entry's content text and link, as VideosCallback parses them.
 */
package app.gameui;

public final class VideoItem {
    public String content;
    public String link;
}
