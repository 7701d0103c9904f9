/*
 * Implementers write only createEnumMap; the parent's create gets a default that returns its
 * result.
 */
package app.reflect;

/**
 * An object factory whose method is named createEnumMap; create reaches it too.
 */
public interface InstanceFactory extends app.factory.InstanceFactory {
    Object createEnumMap();

    @Override
    default Object create() {
        return createEnumMap();
    }
}
