/*
 * Implementers write only buildConfig. Each get calls buildConfig again, and nothing is cached
 * here.
 */
package app.supply;

import app.inject.InstanceProvider;

/**
 * Builds the scheduler's config when asked; as a provider, get builds it.
 */
public interface ValueSource extends InstanceProvider {
    Object buildConfig();

    @Override
    default Object get() {
        return buildConfig();
    }
}
