/*
 * One-method callback through which a dialog returns its outcome as a single string.
 */
package com.torvivex.gamaapp.utils;

/**
 * Gets the text a dialog hands back when its button is pressed: the status it showed ("true" or
 * "false"), a typed amount, or a chosen date.
 */
public interface MessageListener {
    void onConfirm(String value);
}
