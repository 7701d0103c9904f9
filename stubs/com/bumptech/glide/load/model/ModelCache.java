// Stand-in for the image loader's model cache: values by model and size, the 500 most recent kept; its ModelKey (model, width, height) is obtained from and given back to the shared KEY_QUEUE.
package com.bumptech.glide.load.model;

import app.cache.BoundedLruCache;

import java.util.ArrayDeque;
import java.util.Objects;

public final class ModelCache {
    public final BoundedLruCache cache = new BoundedLruCache(this);

    public final Object get(Object model, int width, int height) {
        ModelKey key = ModelKey.get(model, width, height);
        Object value = this.cache.get(key);
        key.release();
        return value;
    }

    public final void put(Object model, int width, int height, Object value) {
        this.cache.put(ModelKey.get(model, width, height), value);
    }

    public static final class ModelKey {
        public static final ArrayDeque KEY_QUEUE = new ArrayDeque(0);
        public Object model;
        public int width;
        public int height;

        public static ModelKey get(Object model, int width, int height) {
            ModelKey key;
            synchronized (KEY_QUEUE) {
                key = (ModelKey) KEY_QUEUE.poll();
            }
            if (key == null) {
                key = new ModelKey();
            }
            key.model = model;
            key.width = width;
            key.height = height;
            return key;
        }

        public final void release() {
            synchronized (KEY_QUEUE) {
                KEY_QUEUE.offer(this);
            }
        }

        /**
         * Unlike Glide's ModelKey, which calls the model's own equals and hashCode and so needs a
         * non-null model, this one compares and hashes null models too.
         */
        @Override
        public final boolean equals(Object other) {
            if (!(other instanceof ModelKey)) {
                return false;
            }
            ModelKey key = (ModelKey) other;
            return this.width == key.width && this.height == key.height && Objects.equals(this.model, key.model);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(this.model, this.width, this.height);
        }
    }
}
