/*
 * Works as a map key. equals and hashCode both combine type and qualifier, so of(X) matches any
 * key for X with a null qualifier and no key that has a qualifier set.
 */
package wiring;

/**
 * The type a component provides or needs, with an optional qualifier that tells apart several
 * components of one type (null for none).
 */
public final class TypeKey {
    public final String qualifier;
    public final Class type;

    public TypeKey(String qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static TypeKey of(Class type) {
        return new TypeKey(null, type);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TypeKey)) {
            return false;
        }
        TypeKey key = (TypeKey) other;
        return this.type.equals(key.type) && java.util.Objects.equals(this.qualifier, key.qualifier);
    }

    @Override
    public int hashCode() {
        // A null qualifier adds 0, so of(X) hashes to X's hash times 31.
        return this.type.hashCode() * 31 + (this.qualifier == null ? 0 : this.qualifier.hashCode());
    }

    @Override
    public String toString() {
        // With qualifier "io" on String, this gives "@io java.lang.String".
        return this.qualifier == null ? this.type.getName() : "@" + this.qualifier + " " + this.type.getName();
    }
}
