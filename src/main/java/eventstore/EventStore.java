package eventstore;

/**
 * Where transport events wait until they are sent; SqlEventStore keeps them in SQLite.
 */
public interface EventStore {
}
