/*
 * Caches a provider's first result with double-checked locking. The volatile value is read without
 * a lock, and the provider is called under the lock only while value is still null.
 */
package components;

import app.inject.InstanceProvider;

/**
 * Asks its provider once, on the first get, and keeps that value.
 */
public final class LazyValue implements InstanceProvider {
    public volatile Object value;
    public InstanceProvider provider;

    public LazyValue(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = this.value;
        if (result == null) {
            synchronized (this) {
                // Read again under the lock, since another thread may have filled it after the
                // first check.
                result = this.value;
                if (result == null) {
                    result = this.provider.get();
                    this.value = result;
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
