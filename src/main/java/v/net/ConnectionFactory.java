package v.net;

import app.connection.ServerConnection;

/**
 * Makes the connections that the licence key tool's requests (activation, key upload, download and
 * export, the server's time) send over, each to the server URL the tool was given.
 */
public class ConnectionFactory {

    private final String serverUrl;

    /**
     * @param serverUrl the server's URL or host[:port]
     * @param applicationName the application that asks
     * @param version its version
     */
    public ConnectionFactory(String serverUrl, String applicationName, String version) {
        this.serverUrl = serverUrl;
    }

    public ServerConnection create() {
        return new ServerConnection(serverUrl);
    }
}
