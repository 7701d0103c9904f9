/*
 * Has one abstract method, so each component's factory can be a lambda.
 */
package wiring;

import app.dialogs.StatusDialog;

/**
 * Makes a component's instance, taking what it needs from the container.
 */
public interface Creator {
    Object create(StatusDialog container);
}
