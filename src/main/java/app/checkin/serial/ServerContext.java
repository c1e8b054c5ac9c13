package app.checkin.serial;

/**
 * The team server a request goes to and the login it goes under: the server's address, the user
 * and the session token that the login gave. The address is the one the user's
 * settings name; a context built from a session id alone has none, and its callers send the
 * address they hold beside it.
 */
public class ServerContext {

    private final String serverUrl;
    private final String userName;
    private final String sessionId;

    /**
     * A context for a session that is already open, with no address or user of its own.
     */
    public ServerContext(String sessionId) {
        this(null, null, null, sessionId);
    }

    /**
     * The password is what the login was made with; no request sends it again, so it is not kept.
     */
    public ServerContext(String serverUrl, String userName, String password, String sessionId) {
        this.serverUrl = serverUrl;
        this.userName = userName;
        this.sessionId = sessionId;
    }

    /**
     * The address requests are sent to.
     */
    public String getUrl() {
        return serverUrl;
    }

    public String getServer() {
        return getUrl();
    }

    public String getServerUrl() {
        return getUrl();
    }

    public String getServiceUrl() {
        return getUrl();
    }

    public String getHost() {
        return getUrl();
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The context keeps no domain (the session info keeps it back), so this is null.
     */
    public String getDomain() {
        return null;
    }

    /**
     * The session token, null until a login has given one.
     */
    public String getSessionId() {
        return sessionId;
    }

    public String getSessionKey() {
        return getSessionId();
    }
}
