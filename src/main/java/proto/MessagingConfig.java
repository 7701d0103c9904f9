package proto;

/**
 * Messaging's shared state.
 */
public final class MessagingConfig {
    // Guards messaging's work with the service it binds to.
    public static final Object LOCK = new Object();
}
