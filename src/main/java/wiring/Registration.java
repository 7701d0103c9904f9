/*
 * Describes one component with every field final, but the three sets are kept by reference as
 * passed, so changes made to them later show through.
 */
package wiring;

import java.util.Set;

/**
 * A built component: the types it provides, what it needs and the creator of its instance. Kind
 * is when it is made (0 on first use); flags 1 marks a member of a set.
 */
public final class Registration {
    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int kind;
    public final int flags;
    public final Creator factory;
    public final Set scopes;

    /**
     * No argument is checked or copied.
     */
    public Registration(String name, Set interfaces, Set dependencies, int kind, int flags, Creator factory, Set scopes) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.kind = kind;
        this.flags = flags;
        this.factory = factory;
        this.scopes = scopes;
    }
}
