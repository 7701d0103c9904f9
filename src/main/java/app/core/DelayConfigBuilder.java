/*
 * Collects a delay config's three properties and checks them all at build.
 */
package app.core;

import app.scheduling.DelayConfig;

import java.util.Set;

/**
 * Kind 18 builds one priority's delay config; every property must be set before build.
 */
public final class DelayConfigBuilder {
    public final int kind;
    public Long delta;
    public Long maxDelay;
    public Set flags;

    public DelayConfigBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * The names of all unset properties are gathered, so a builder missing delta and flags throws
     * "Missing required properties: delta flags". A missing maxDelay is reported as
     * maxAllowedDelay.
     */
    public final DelayConfig build() {
        String missing = "";
        if (this.delta == null) {
            missing += " delta";
        }
        if (this.maxDelay == null) {
            missing += " maxAllowedDelay";
        }
        if (this.flags == null) {
            missing += " flags";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new DelayConfig(this.delta, this.maxDelay, this.flags);
    }
}
