// Stand-in for the image loader's disk cache writer: writes its data to a cache file through an encoder.
package com.bumptech.glide.load.engine;

import encoder.EncodeOptions;
import encoder.FileEncoder;

import java.io.File;

public final class DataCacheWriter {
    public final FileEncoder encoder;
    public final Object data;
    public final EncodeOptions options;

    public DataCacheWriter(FileEncoder encoder, Object data, EncodeOptions options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    public final boolean write(File file) {
        return this.encoder.encode(this.data, file, this.options);
    }
}
