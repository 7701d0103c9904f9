/*
 * Holds library versions in one instance shared by the process.
 */
package platform;

import java.util.HashSet;
import java.util.Set;

/**
 * The process's one registry of library versions (instance), made on first use.
 */
public final class VersionRegistry {
    /**
     * Volatile, so a registry stored by one thread is seen by other threads.
     */
    public static volatile VersionRegistry instance;

    public final int kind;
    public final Set versions = new HashSet();

    public VersionRegistry(int kind) {
        this.kind = kind;
    }
}
