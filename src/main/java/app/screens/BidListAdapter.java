package app.screens;

/**
 * Told to load a list screen's data again.
 */
public interface BidListAdapter {
    void refreshScreen();
}
