/*
 * Keeps one process-wide server connector in a static field that the three getters return
 * unchanged and setConnection replaces; the factory methods build a new connector from host, port
 * and protocol and do not store it.
 */
package app.teamwork3;

import app.vcs.sync.RepositoryConnection;
import app2.cbh.ServerConnector;

/**
 * Holds and gives access to the active Teamwork server connection.
 */
public class ConnectionHolder {

    /**
     * Null until setConnection is called; shared by every caller without synchronization.
     */
    private static ServerConnector connection;

    public ConnectionHolder() {
    }

    public static final ServerConnector getConnection() {
        return connection;
    }

    public static final ServerConnector current() {
        return connection;
    }

    public static final ServerConnector getInstance() {
        return connection;
    }

    public static final void setConnection(ServerConnector conn) {
        connection = conn;
    }

    public static final ServerConnector createConnection(String host, String port, String protocol) {
        return new ServerConnector(host, port, protocol);
    }

    /**
     * Copies the three settings from the repository connection; the connector it returns is not
     * stored in the holder.
     */
    public static ServerConnector createConnectionFor(RepositoryConnection repositoryConnection) {
        String host = repositoryConnection.getHost();
        String port = repositoryConnection.getPort();
        String protocol = repositoryConnection.getProtocol();
        return createConnection(host, port, protocol);
    }

}
