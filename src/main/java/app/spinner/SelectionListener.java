/*
 * A single-method interface; the chosen date arrives as a plain String.
 */
package app.spinner;

/**
 * Told when a new game date is chosen.
 */
public interface SelectionListener {
    void applyGameDate(String date);
}
