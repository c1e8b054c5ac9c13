/*
 * Holds a server's host, optional port and URL prefix, and produces ServerConnection objects aimed
 * at "host:port" or at the host alone. A blank port is stored as null, so the host is then used
 * without one. The overloads of createClient that take a host and port replace the stored host and
 * port before building the connection.
 */
package app.http;

import app.util.Logger;

public class ServerConfig {
    private static final String DEFAULT_PROTOCOL = "http://";
    private String ip = null;
    private String port = null;
    /**
     * Used as the protocol prefix for created connections; the two-argument constructor passes
     * this initial value on, because field initializers run before the constructor body.
     */
    private String path = DEFAULT_PROTOCOL;

    public ServerConfig(String ip, String port) {
        setAddress(ip, port, path);
    }

    public ServerConfig(String ip, String port, String path) {
        setAddress(ip, port, path);
    }

    /**
     * A null ip leaves every field unchanged; a blank or whitespace-only port becomes null.
     */
    private boolean setAddress(String ip, String port, String path) {
        if (ip == null) {
            Logger.error("Invalid IP: " + ip);
            return false;
        }
        if (port != null && port.trim().equals("")) {
            port = null;
        }
        this.ip = ip;
        this.port = port;
        this.path = path;
        return true;
    }

    private boolean setAddress(String ip, String port) {
        if (ip == null) {
            Logger.error("Invalid IP: " + ip);
            return false;
        }
        if (port == null || port.length() < 1) {
            Logger.error("Invalid Port: " + port);
            return false;
        }
        int portNumber = Integer.parseInt(port);
        if (portNumber < 1024 || portNumber > 65535) {
            Logger.error("Invalid Port, port number must range form 1024 to 65535: " + port);
            return false;
        }
        this.ip = ip;
        this.port = port;
        return true;
    }

    public ServerConnection createClient() {
        return createClient(path);
    }

    /**
     * path becomes the URL prefix of the connection. Without a port the host is used on its own,
     * which also covers a null host.
     */
    public ServerConnection createClient(String path) {
        if (ip != null && port != null) {
            ServerConnection connection = new ServerConnection(path);
            connection.setServerIp(formatHostPort(ip, port));
            return connection;
        } else {
            ServerConnection connection = new ServerConnection(path);
            connection.setServerIp(ip);
            return connection;
        }
    }

    public ServerConnection createClient(String ip, String port) {
        return createClient(ip, port, DEFAULT_PROTOCOL);
    }

    /**
     * Invalid input is only reported; the values are still stored on this object and used by later
     * createClient() calls.
     */
    public ServerConnection createClient(String ip, String port, String path) {
        if (ip == null) {
            Logger.error("IP invalid.");
        }
        if (port == null || port.length() < 1) {
            Logger.error("Port invalid.");
        }
        this.ip = ip;
        this.port = port;

        ServerConnection connection = new ServerConnection(path);
        connection.setServerIp(ip != null ? formatHostPort(ip, port) : null);
        return connection;
    }

    // Inserts the port after the host part, before any path that follows it
    private String formatHostPort(String host, String port) {
        int slashIndex = host.indexOf('/');

        if (slashIndex == -1) {
            return host + ":" + port;
        }

        // Host "srv/app" with port "8080" gives "srv:8080/app"; host "srv" gives "srv:8080".
        return host.substring(0, slashIndex) + ":" + port + host.substring(slashIndex);
    }
}
