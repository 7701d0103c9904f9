/*
 * Immutable record of one installation's id, registration status, auth and refresh tokens, token
 * times and last error text.
 */
package app.installations;

/**
 * A persisted installation: its id, registration status, tokens and the last error. Built by
 * StatusDialog's entry builder.
 */
public final class InstallationEntry {
    // Read by callers to have this class initialized before they build an entry.
    public static int INIT = 0;

    public final String fid;
    public final RegistrationStatus status;
    public final String authToken;
    public final String refreshToken;
    /**
     * The two times are stored as raw longs, and nothing here checks them or the strings, so null
     * tokens and zero times pass through exactly as given.
     */
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    public InstallationEntry(String fid, RegistrationStatus status, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
