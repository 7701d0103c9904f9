// Stand-in for the image loader's cache key type; keys compare with equals and hashCode.
package com.bumptech.glide.load;

public interface Key {
}
