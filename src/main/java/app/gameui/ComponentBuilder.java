/*
 * Collects the parts of a component registration: the interfaces it provides, its dependencies,
 * scopes, name, kind, flags and factory. The interface constructors fill the sets, addDependency
 * grows the dependency set, and build() turns the result into a Registration. A factory must be
 * set before build() is called. WithdrawClickListener also uses these untyped fields, with a
 * listener in factory and an EditText in scopes.
 */
package app.gameui;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import wiring.Creator;
import wiring.Registration;
import wiring.Requirement;
import wiring.TypeKey;

public final class ComponentBuilder {
    public Object factory;
    public Object interfaces;
    public Object dependencies;
    public int kind;
    public Object name;
    public int flags;
    public Object scopes;

    public final void addDependency(Requirement dependency) {
        // Rejects any dependency whose target is one of this builder's own interfaces. For
        // example, a builder providing A cannot add a requirement on A.
        if (!!((Set)this.interfaces).contains(dependency.target)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        ((Set)this.dependencies).add(dependency);
    }

    public final Registration build() {
        boolean hasFactory = this.factory != null;
        if (!hasFactory) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        // Copies interfaces and dependencies into new sets, so addDependency calls made on the
        // builder after build() don't change the returned Registration. Scopes is passed as the
        // builder's own set.
        Registration registration = new Registration((String)this.name, new HashSet((Set)this.interfaces), new HashSet((Set)this.dependencies), this.kind, this.flags, (Creator)this.factory, (Set)this.scopes);
        return registration;
    }

    public ComponentBuilder() {
        this.kind = 0;
        this.flags = 0;
    }

    /**
     * Checks every extra interface for null before adding any of them, then adds them all at once.
     * Duplicates collapse in the set, so primary A with extras [A, B] gives {A, B}.
     */
    public ComponentBuilder(TypeKey primaryInterface, TypeKey[] moreInterfaces) {
        this.name = null;
        this.interfaces = new HashSet();
        this.dependencies = new HashSet();
        this.kind = 0;
        this.flags = 0;
        this.scopes = new HashSet();
        ((Set)this.interfaces).add((Object)primaryInterface);
        int i = 0;
        int count = moreInterfaces.length;
        while (i < count) {
            TypeKey value = moreInterfaces[i];
            if (value == null) {
                throw new NullPointerException("Null interface");
            }
            ++i;
        }
        Collections.addAll((Set)this.interfaces, moreInterfaces);
    }

    /**
     * Wraps each Class in a TypeKey and checks for null as it goes; the primary interface is not
     * null-checked.
     */
    public ComponentBuilder(Class primaryInterface, Class[] moreInterfaces) {
        this.name = null;
        this.interfaces = new HashSet();
        this.dependencies = new HashSet();
        this.kind = 0;
        this.flags = 0;
        this.scopes = new HashSet();
        ((Set)this.interfaces).add((Object)TypeKey.of(primaryInterface));
        int i = 0;
        int count = moreInterfaces.length;
        while (i < count) {
            Class clazz = moreInterfaces[i];
            if (clazz == null) throw new NullPointerException("Null interface");
            ((Set)this.interfaces).add((Object)TypeKey.of(clazz));
            ++i;
        }
    }
}
