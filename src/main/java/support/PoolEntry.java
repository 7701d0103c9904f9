package support;

/**
 * An entry kept by index in the pools' table.
 */
public final class PoolEntry {
}
