// Stand-in for the image loader's resource type: its size in bytes and how it is given back.
package com.bumptech.glide.load.engine;

public interface Resource {
    int getSize();

    void recycle();
}
