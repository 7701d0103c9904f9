package wiring;

import androidx.appcompat.widget.d4_2;

/**
 * Makes a component's instance, taking what it needs from the container.
 */
public interface Creator {
    Object create(d4_2 container);
}
