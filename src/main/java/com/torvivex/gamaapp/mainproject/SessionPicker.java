/*
 * A mutable holder that the session dialog's listeners share; the views are stored as Object, so
 * readers cast them, as SessionClickListener does with callback and dialog.
 */
package com.torvivex.gamaapp.mainproject;

/**
 * What the session dialog's listeners share: the sessions offered ("1" open and close, "2" close
 * only), the date listener, the dialog and its views.
 */
public final class SessionPicker {
    public final String session;
    /**
     * SessionClickListener casts this to a TaggedDispatcher whose target is a PlayButtonListener,
     * so anything else stored here makes its clicks throw.
     */
    public Object callback;
    public Object dialog;
    public Object closeIcon;
    public Object sessionCloseView;
    public Object sessionOpenView;
    public Object closeLayout;
    public Object openLayout;

    public SessionPicker(String session) {
        this.session = session;
    }
}
