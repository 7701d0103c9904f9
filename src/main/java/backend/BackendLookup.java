package backend;

/**
 * Finds the transport backend that sends events of a given name.
 */
public interface BackendLookup {
}
