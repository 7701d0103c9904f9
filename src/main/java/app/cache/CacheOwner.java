package app.cache;

/**
 * The owner of a size-weighted cache; the cache hands each entry it evicts to the owner's writer.
 */
public interface CacheOwner {
}
