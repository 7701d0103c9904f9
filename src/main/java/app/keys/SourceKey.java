/*
 * Wraps a non-null model as a Glide Key whose equality and hash come directly from the model's
 * own.
 */
package app.keys;

import com.bumptech.glide.load.Key;

/**
 * Names the source of a load by its model (a Uri, a File): equal models give equal keys, so the
 * key also serves the caches.
 */
public final class SourceKey implements Key {
    public final Object model;

    public SourceKey(Object model) {
        // Rejecting null here lets equals and hashCode call the model without null checks.
        if (model == null) {
            throw new NullPointerException("Model must not be null");
        }
        this.model = model;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof SourceKey && this.model.equals(((SourceKey) other).model);
    }

    @Override
    public final int hashCode() {
        // Agrees with equals, so keys of equal models hash alike, as map and cache lookups need.
        return this.model.hashCode();
    }

    @Override
    public final String toString() {
        return "SourceKey{model=" + this.model + "}";
    }
}
