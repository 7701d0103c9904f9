package factory;

import app.inject.InstanceProvider;

/**
 * A provider that builds its value from other providers when asked.
 */
public interface Factory extends InstanceProvider {
}
