/*
 * A static helper that prefixes and shortens log tags.
 */
package app.workmanager;

public final class WorkLogger {
    /**
     * Android log tags are at most 23 characters, so the tag keeps its first 20 after the "WM-"
     * prefix.
     */
    public static String tagWithPrefix(String tag) {
        // For example, a 25-character tag keeps its first 20 characters, giving 23 in all.
        return "WM-" + (tag.length() > 20 ? tag.substring(0, 20) : tag);
    }
}
