package app.teamwork3;

import app.vcs.sync.RepositoryConnection;
import app2.cbh.ServerConnector;

/**
 * Holds and gives access to the active Teamwork server connection.
 */
public class ConnectionHolder {

    /**
     * A single static connector shared by all callers; it stays null until set.
     */
    private static ServerConnector connection;

    public ConnectionHolder() {
    }

    public static final ServerConnector getConnection() {
        return connection;
    }

    public static final void setConnection(ServerConnector conn) {
        connection = conn;
    }

    public static final ServerConnector createConnection(String host, String protocol, String token) {
        return new ServerConnector(host, protocol, token);
    }

    public static ServerConnector createConnectionFor(RepositoryConnection repositoryConnection) {
        String host = repositoryConnection.getHost();
        // The port value is passed as the protocol and the protocol as the token, in that order.
        String protocol = repositoryConnection.getPort();
        String token = repositoryConnection.getProtocol();
        return createConnection(host, protocol, token);
    }

}
