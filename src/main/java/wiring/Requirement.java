/*
 * Pairs a target key with a kind; without an equals override, two requirements are equal only when
 * they are the same object.
 */
package wiring;

/**
 * A component's dependency on another type. Kind 0 is required, 1 optional, 2 the set of all
 * components of that type.
 */
public final class Requirement {
    public final TypeKey target;
    public final int kind;

    public Requirement(TypeKey target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
