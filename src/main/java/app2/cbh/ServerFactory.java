package app2.cbh;

import app.connection.ServerConnection;

/**
 * Makes the connections to one team-work server, named by its address (host[:port] or a URL) and
 * the user's name and password. The credentials are kept for the requests' own parameters: the
 * callers send them (or the session id they earned) with each request.
 */
public class ServerFactory {

    private final String url;
    private final String user;
    private final String password;

    public ServerFactory(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    /** A connection to this factory's server, or null while it has no address. */
    public ServerConnection getConnection() {
        return getConnection(url);
    }

    /** A connection to the server at the given address, or null for none. */
    public ServerConnection getConnection(String address) {
        return address == null ? null : new ServerConnection(address);
    }

    public ServerConnection getFactory() {
        return getConnection();
    }

    public ServerConnection createConnection() {
        return getConnection();
    }

    public ServerConnection create() {
        return getConnection();
    }
}
