// Stand-in for the image loader's header parser type: just the image types a reader reports.
package com.bumptech.glide.load;

public interface ImageHeaderParser {
    /**
     * Glide lists more types.
     */
    enum ImageType {
        GIF, JPEG, PNG, WEBP, UNKNOWN
    }
}
