/*
 * Five registration states in a fixed order.
 */
package app.installations;

/**
 * Where an installation is in its registration; saved by ordinal.
 */
public enum RegistrationStatus {
    /**
     * Values are saved by ordinal, so reordering constants or inserting new ones before the end
     * changes what stored values mean.
     */
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
