/*
 * Pairs a SourceKey with the fetcher for that source; both fields are fixed at construction.
 */
package app.loader;

import app.keys.SourceKey;

// The key of what is loaded and the fetcher that loads it.
public final class LoadRequest {
    public final SourceKey key;
    public final DataFetcher fetcher;

    public LoadRequest(SourceKey key, DataFetcher fetcher) {
        this.key = key;
        this.fetcher = fetcher;
    }
}
