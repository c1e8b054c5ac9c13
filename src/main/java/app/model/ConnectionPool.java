package app.model;

/**
 * The connections of a repository to the store its model is read from. The in-memory repository's
 * store is always open, so its one connection has nothing to activate.
 */
public class ConnectionPool {

    /** The pool of the in-memory repository. */
    public static final ConnectionPool MEMORY = new ConnectionPool();

    private final StoreConnection connection = new StoreConnection();

    /** The open connection; create asks for one to be opened where none is. */
    public StoreConnection getConnection(boolean create) {
        return connection;
    }

    /** A connection to the model's store. */
    public static class StoreConnection {

        /** Makes the connection the one the model's reads go through. */
        public void activate() {
        }
    }
}
