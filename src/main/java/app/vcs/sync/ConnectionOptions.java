/*
 * Mutable holder for one connection's settings: host, path, port, user name, password, a timeout
 * in milliseconds and an enabled flag. Each field is read and written through its own getter and
 * setter, with no checks or conversion.
 */
package app.vcs.sync;

public class ConnectionOptions {
    private String host;
    private String path;
    /**
     * Until set, username, password, host and path are null, port and timeout are zero, and the
     * connection is disabled.
     */
    private String username = null;
    private int port = 0;
    private long timeoutMillis = 0L;
    private boolean enabled = false;
    private String password = null;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
