/*
 * Contract for mapping a Glide key to a cache file and handing over a DataCacheWriter for a key.
 */
package app.cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DataCacheWriter;

import java.io.File;

public interface CacheFetcher {
    File getCacheFile(Key key);
    void handleResult(Key key, DataCacheWriter result);
}
