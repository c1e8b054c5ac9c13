/*
 * Bundles the outcome of a session connection: the session id, the MergedRevisionSerializer object
 * kept as the connection, and whether it connected. The values are fixed in the constructor, as no
 * setters exist.
 */
package app.net.session;

public class ConnectionResult {

    private final String sessionId;
    private final MergedRevisionSerializer connection;
    private boolean connected;

    public ConnectionResult(String sessionId,
            MergedRevisionSerializer connection,
            boolean connected) {
        this.sessionId = sessionId;
        this.connection = connection;
        this.connected = connected;
    }

    public MergedRevisionSerializer getConnection() {
        return connection;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return connected;
    }
}
