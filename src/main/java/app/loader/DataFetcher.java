/*
 * Single-method contract that produces the loaded data or fails with IOException.
 */
package app.loader;

import java.io.IOException;

// Loads the data of one request.
public interface DataFetcher {
    Object loadData() throws IOException;
}
