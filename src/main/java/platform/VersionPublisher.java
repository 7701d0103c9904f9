/*
 * Holds the container's set of library versions next to the process registry they are published
 * with.
 */
package platform;

import java.util.Set;

/**
 * Publishes the library versions the container holds, with the process's registry.
 */
public final class VersionPublisher {
    /**
     * A raw Set, so its elements are not typed here.
     */
    public final Set versions;
    public final VersionRegistry registry;

    public VersionPublisher(Set versions, VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }
}
