/*
 * DataLoader for File models. The request's key wraps the file, and its fetcher opens the file
 * through the StreamOpener only when loadData runs.
 */
package app.loader;

import java.io.File;

import app.fileio.StreamOpener;
import app.keys.SourceKey;
import app.options.LoadOptions;

// Loads a File through its opener; it takes any File.
public final class FileLoaderHelper implements DataLoader {
    public final StreamOpener opener;

    public FileLoaderHelper(StreamOpener opener) {
        this.opener = opener;
    }

    @Override
    public LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        // The cast throws ClassCastException for models that are not Files, so callers must check
        // canHandle first.
        File file = (File) model;
        return new LoadRequest(new SourceKey(file), () -> this.opener.open(file));
    }

    @Override
    public boolean canHandle(Object model) {
        return model instanceof File;
    }
}
