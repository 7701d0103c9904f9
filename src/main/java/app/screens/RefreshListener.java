/*
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
package app.screens;

/**
 * Told to load a list screen's data again.
 */
public interface RefreshListener {
    void refreshScreen();
}
