package app.cache;

import java.io.File;

/**
 * Maps a key to its cache file and receives the fetched result for that key.
 */
public interface CacheFetcher {
    File getCacheFile(j2.g_2 key);
    void handleResult(j2.g_2 key, m2.k_2 result);
}
