/*
 * Ordinals follow declaration order: NETWORK_UNMETERED is 0, DEVICE_IDLE is 1 and DEVICE_CHARGING
 * is 2.
 */
package app.scheduling;

/**
 * A condition an upload job waits for.
 */
public enum SchedulingFlag {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
