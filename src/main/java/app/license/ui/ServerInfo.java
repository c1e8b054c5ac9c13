/*
 * Mutable holder for a server's connection details as text (user, host, port and key) plus a URL
 * that is only set through setUrl.
 */
package app.license.ui;

import java.net.URL;

public class ServerInfo {
    private String user;
    private String host;
    private String port;
    private URL url;
    private String key;

    public ServerInfo(String user, String host, String port, String key) {
        setUser(user);
        setHost(host);
        setPort(port);
        setKey(key);
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPort() {
        return port;
    }

    /**
     * Parses the port text on each call: "1999" gives 1999, while null, "" or "80a" throws
     * NumberFormatException.
     */
    public int getPortNumber() {
        return Integer.parseInt(port);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    /** The address as text; one that is no URL leaves the server without an address. */
    public void setUrl(String url) {
        try {
            this.url = url == null ? null : new URL(url);
        } catch (java.net.MalformedURLException e) {
            this.url = null;
        }
    }

    public URL getUrl() {
        return url;
    }

    /**
     * True only when the host has a non-space character, so "  " gives false.
     */
    public boolean hasHost() {
        return (host != null && host.trim().length() > 0);
    }
}
