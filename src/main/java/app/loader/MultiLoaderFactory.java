package app.loader;

/**
 * The factory of factories handed to each LoaderFactory. The loaders made here need nothing from
 * it, so it carries no members yet.
 */
public final class MultiLoaderFactory {
}
