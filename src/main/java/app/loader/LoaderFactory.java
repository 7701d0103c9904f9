/*
 * One-method factory contract that makes a DataLoader, given the shared MultiLoaderFactory.
 */
package app.loader;

// Makes a loader; the factory of factories is handed in for loaders built from others.
public interface LoaderFactory {
    DataLoader createLoader(MultiLoaderFactory factory);
}
