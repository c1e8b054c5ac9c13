package app2.cbh;

import app.connection.ServerConnection;

/**
 * The address of a team-work repository as a RepositoryConnection holds it: the host, the port
 * (none for the protocol's own) and the protocol ("http://" when none is given), which a connection
 * is made to. A host that is already a whole URL is taken as the address as it is.
 */
public class ServerConnector {

    private static final String DEFAULT_PROTOCOL = "http://";

    private final String host;
    private final String port;
    private final String protocol;

    public ServerConnector(String host, String port, String protocol) {
        this.host = host;
        this.port = port;
        this.protocol = protocol;
    }

    public ServerConnection getConnection() {
        return getServerConnection(protocol);
    }

    public ServerConnection getServerConnection() {
        return getConnection();
    }

    /** A connection to this host and port with the given protocol ("https" or "https://"). */
    public ServerConnection getServerConnection(String protocol) {
        if (host == null) {
            return null;
        }
        if (host.contains("://")) {
            return new ServerConnection(host);
        }
        String prefix = protocol == null || protocol.isEmpty() ? DEFAULT_PROTOCOL
                : protocol.endsWith("://") ? protocol : protocol + "://";
        String address = port == null || port.trim().isEmpty() ? host : host + ":" + port.trim();
        return new ServerConnection(prefix, address);
    }

    public ServerConnection forProtocol(String protocol) {
        return getServerConnection(protocol);
    }
}
