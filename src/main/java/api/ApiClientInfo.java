/*
 * Holds an API client's two requirements as fixed values, readable through check and
 * getMinVersion.
 */
package api;

/**
 * An API client's needs: whether it uses Play services, and the least version it works with.
 */
public final class ApiClientInfo {
    public final boolean requiresServices;
    public final int minVersion;

    public ApiClientInfo(boolean requiresServices, int minVersion) {
        this.requiresServices = requiresServices;
        this.minVersion = minVersion;
    }

    /**
     * Returns requiresServices unchanged.
     */
    public final boolean check() {
        return this.requiresServices;
    }

    public final int getMinVersion() {
        return this.minVersion;
    }
}
