/*
 * Holds three public mutable strings; MultiListAdapter shows title and subtitle.
 */
package app.gameui;

/**
 * A how-to-play language, filled by HowtoPlyCallback: its id, English name and own-script name.
 */
public final class LanguageItem {
    public String id;
    public String title;
    public String subtitle;
}
