package app.connection;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import app.http.ConnectionConfigurer;

/**
 * A connection to the team-work server (and the licence server) at one address. Each request names
 * its target first: a path on this connection's server ("/servlet/...", a workspace or a session
 * id), the server's own address, or a whole URL ("http://host:port/path"), which is asked directly.
 * Each request is sent by a plain app.http.ServerConnection to that server: the Hashtable goes into
 * the query string, a body, where given, is posted as an octet stream. Every call answers null, false or -1 when the server cannot be reached.
 * The callers use one request under several names: each group of names below shares one body.
 */
public class ServerConnection extends app.http.ServerConnection {

    private final String protocol;
    private ConnectionConfigurer decorator;

    /**
     * @param address host[:port] of the server, or a URL whose protocol, host and port are taken
     */
    public ServerConnection(String address) {
        this(protocolOf(address, "http://"), hostOf(address));
    }

    public ServerConnection(String protocol, String host) {
        super(protocol);
        this.protocol = protocol;
        setServerIp(host);
    }

    public String getServerAddress() {
        return serverIp;
    }

    public String getProtocol() {
        return protocol;
    }

    /** Sets the hook that adds headers (such as proxy authorization) to every request. */
    public void setRequestDecorator(ConnectionConfigurer decorator) {
        setConnectionConfigurer(decorator);
    }

    public void setConnectionConfigurer(ConnectionConfigurer decorator) {
        super.setConnectionConfigurer(decorator);
        this.decorator = decorator;
    }

    // ---- a request whose reply is read as a stream ----

    public InputStream getStream(String target, Hashtable params) {
        Target t = target(target);
        return t.connection.getInputStream(t.path, params);
    }

    public InputStream request(String target, Hashtable params) {
        return getStream(target, params);
    }

    public InputStream get(String target, Hashtable params) {
        return getStream(target, params);
    }

    public InputStream getRequest(String target, Hashtable params) {
        return getStream(target, params);
    }

    public InputStream requestStream(String target, Hashtable params) {
        return getStream(target, params);
    }

    public InputStream sendRequest(String target, Hashtable params) {
        return getStream(target, params);
    }

    public InputStream sendForStream(String target, Hashtable params) {
        return getStream(target, params);
    }

    public InputStream post(String target, Hashtable params) {
        return getStream(target, params);
    }

    public InputStream postRequest(String target, Hashtable params) {
        return getStream(target, params);
    }

    /** As getStream, giving up connecting after timeOut milliseconds. */
    public InputStream post(String target, Hashtable params, int timeOut) {
        Target t = target(target);
        return t.connection.getInputStream(t.path, params, timeOut);
    }

    public InputStream postWithTimeout(String target, Hashtable params, int timeOut) {
        return post(target, params, timeOut);
    }

    // ---- a request with a body, whose reply is read as a stream ----

    public InputStream postStream(String target, Hashtable params, InputStream body) {
        return upload(target, params, body, null);
    }

    /** Posts the body (of the given length, when not null) and answers the reply. */
    public InputStream upload(String target, Hashtable params, InputStream body, Long size) {
        Target t = target(target);
        return t.connection.postForStream(t.path, params, body, size);
    }

    public InputStream post(String target, Hashtable params, InputStream body) {
        return postStream(target, params, body);
    }

    public InputStream post(String target, Hashtable params, InputStream body, long size) {
        return upload(target, params, body, Long.valueOf(size));
    }

    public InputStream send(String target, Hashtable params, InputStream body) {
        return postStream(target, params, body);
    }

    public InputStream send(String target, Hashtable params, InputStream body, long size) {
        return upload(target, params, body, Long.valueOf(size));
    }

    public InputStream sendRequest(String target, Hashtable params, InputStream body) {
        return postStream(target, params, body);
    }

    public InputStream sendWithBody(String target, Hashtable params, InputStream body) {
        return postStream(target, params, body);
    }

    public InputStream requestWithBody(String target, Hashtable params, InputStream body) {
        return postStream(target, params, body);
    }

    public InputStream postRequest(String target, Hashtable params, InputStream body) {
        return postStream(target, params, body);
    }

    public InputStream postWithBody(String target, Hashtable params, InputStream body) {
        return postStream(target, params, body);
    }

    public InputStream postForStream(String target, Hashtable params, InputStream body) {
        return postStream(target, params, body);
    }

    public InputStream postData(String target, Hashtable params, InputStream body) {
        return postStream(target, params, body);
    }

    public InputStream postData(String target, Hashtable params, InputStream body, long size) {
        return upload(target, params, body, Long.valueOf(size));
    }

    /** Posts the fields and the body as a multipart form, the body, where given, as its file part. */
    public InputStream post(String target, Hashtable params, Map<String, String> fields, InputStream body,
                            Long size) {
        Target t = target(target);
        return t.connection.postMultipart(t.path, params, fields, body, size);
    }

    // ---- a request whose reply is text ----

    public String getText(String target, Hashtable params) {
        Target t = target(target);
        return t.connection.getString(t.path, params);
    }

    public String postString(String target, Hashtable params) {
        return getText(target, params);
    }

    public String postForString(String target, Hashtable params) {
        return getText(target, params);
    }

    public String postForText(String target, Hashtable params) {
        return getText(target, params);
    }

    public String sendForText(String target, Hashtable params) {
        return getText(target, params);
    }

    /** As getText, giving up connecting after timeOut milliseconds; the properties go as headers. */
    public String postWithTimeout(String target, Hashtable params, int timeOut, Properties headers) {
        Target t = target(target);
        return t.connection.getString(t.path, params, timeOut, headers);
    }

    public String postText(String target, Hashtable params, InputStream body) {
        Target t = target(target);
        return t.connection.postForString(t.path, params, body);
    }

    public String postForText(String target, Hashtable params, InputStream body) {
        return postText(target, params, body);
    }

    public String postForString(String target, Hashtable params, InputStream body) {
        return postText(target, params, body);
    }

    public String upload(String target, Hashtable params, InputStream body) {
        return postText(target, params, body);
    }

    // ---- a request whose reply is "true" or "false" ----

    public boolean postCheck(String target, Hashtable params) {
        Target t = target(target);
        return t.connection.getBoolean(t.path, params);
    }

    public boolean requestSucceeded(String target, Hashtable params) {
        return postCheck(target, params);
    }

    public boolean sendCheck(String target, Hashtable params) {
        return postCheck(target, params);
    }

    public boolean probe(String target, Hashtable params) {
        return postCheck(target, params);
    }

    public boolean sendMessage(String target, Hashtable params) {
        return postCheck(target, params);
    }

    public boolean send(String target, Hashtable params) {
        return postCheck(target, params);
    }

    public boolean postForResult(String target, Hashtable params) {
        return postCheck(target, params);
    }

    public boolean execute(String target, Hashtable params) {
        return postCheck(target, params);
    }

    // ---- where a request goes ----

    private static final class Target {
        final app.http.ServerConnection connection;
        final String path;

        Target(app.http.ServerConnection connection, String path) {
            this.connection = connection;
            this.path = path;
        }
    }

    /**
     * A whole URL is asked at its own host; the server's own address (with or without the protocol)
     * is its root; anything else is a path on this server.
     */
    private Target target(String target) {
        if (target == null || target.equals(serverIp) || target.equals(protocol + serverIp)) {
            return new Target(plain(protocol, serverIp), "");
        }
        if (target.contains("://")) {
            try {
                URL url = new URL(target);
                String host = url.getPort() == -1 ? url.getHost() : url.getHost() + ":" + url.getPort();
                return new Target(plain(url.getProtocol() + "://", host), url.getPath());
            } catch (MalformedURLException e) {
                return new Target(plain(protocol, serverIp), "/" + target);
            }
        }
        return new Target(plain(protocol, serverIp), target.startsWith("/") ? target : "/" + target);
    }

    private app.http.ServerConnection plain(String protocol, String host) {
        app.http.ServerConnection connection = new app.http.ServerConnection(protocol);
        connection.setServerIp(host);
        connection.setConnectionConfigurer(decorator);
        return connection;
    }

    static String protocolOf(String address, String otherwise) {
        int i = address == null ? -1 : address.indexOf("://");
        return i < 0 ? otherwise : address.substring(0, i + 3);
    }

    static String hostOf(String address) {
        if (address == null) {
            return null;
        }
        int i = address.indexOf("://");
        String rest = i < 0 ? address : address.substring(i + 3);
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }
}
