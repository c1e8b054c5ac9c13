package app.client.net;

import app.connection.ServerConnection;

/**
 * The floating-licence server that a licence client talks to: each request takes a fresh connection
 * to it. The requests name their own servlet path, so only the server's address makes the connection.
 */
public class ConfigSource {

    private final String server;

    /**
     * @param server the server's URL or host[:port]
     * @param uri the path the client was given for the service
     * @param product the product whose keys are asked for
     */
    public ConfigSource(String server, String uri, String product) {
        this(server, uri);
    }

    public ConfigSource(String url, String postfix) {
        this.server = url;
    }

    /** A new connection to the server, or null when no server is set. */
    public ServerConnection getConnection() {
        return server == null ? null : new ServerConnection(server);
    }
}
