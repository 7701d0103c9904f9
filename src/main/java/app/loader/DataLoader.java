/*
 * Two-method loader contract; UriFetcher calls buildLoadData and treats a null result as a missing
 * file.
 */
package app.loader;

import app.options.LoadOptions;

/**
 * Turns a model (a Uri, a File) into a request that can load its data. canHandle tells first
 * whether this loader takes the model at all.
 */
public interface DataLoader {
    LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options);

    boolean canHandle(Object model);
}
