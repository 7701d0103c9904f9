/*
 * Pairs a library name with its version.
 */
package platform;

/**
 * A library's name and version, published as a component into a set.
 */
public final class VersionEntry {
    public final String name;
    public final String version;

    public VersionEntry(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
