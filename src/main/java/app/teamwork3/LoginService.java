/*
 * Logs the client in to a teamwork server and returns the single sign-on info that the server
 * replies with. login picks a path by server mode. Web server and VPository modes take a full URL
 * and split it into protocol, host, port and servlet path; other modes use a separate host and
 * port with a fixed servlet path. Both paths validate input, resolve the client address, check the
 * proxy settings and write them to JVM system properties. Then sendLoginRequest installs a new
 * shared connector in ConnectionHolder and posts the login request. Input problems and version or
 * compacting replies surface as HostException, while read failures and missing connections yield
 * null.
 */
package app.teamwork3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.InetAddress;
import java.util.Hashtable;

import app.connection.ServerConnection;
import app2.cbh.ServerConnector;
import app.host.HostException;
import app.host.ValidationException;
import app.model8.VcsModule;
import app.vcs.sync.SSOInfo;
import app.vcs.sync.SSOInfoCodec;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import app.db.SlashPathUtils;
import app.util.Logger;
import resources.ProxySettings;

public class LoginService implements ServerKeys, TeamworkConstants {
    private final AppContext connectionFactory;

    public LoginService(AppContext connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    /**
     * The module must be a ServerInfo, or the cast throws ClassCastException.
     */
    public SSOInfo login(VcsModule module) throws HostException {
        ServerInfo serverInfo = (ServerInfo) module;
        ServerType mode = serverInfo.getMode();
        if (mode == ServerType.WebServer || mode == ServerType.VPository) {
            return resolveWebServerEndpoint(serverInfo);
        }
        // login always passes true here, so modes on this path post to the VPTeamworkServer
        // servlet path.
        return resolveServerEndpoint(serverInfo, true);
    }

    /**
     * cloudMode only chooses the servlet path; the VPository flag passed to sendLoginRequest is
     * computed separately from the server mode.
     */
    private SSOInfo resolveServerEndpoint(ServerInfo serverInfo, boolean cloudMode) throws HostException {
        String servletPath;
        if (cloudMode) {
            servletPath = "/vpteamwork/VPTeamworkServer";
        } else {
            servletPath = "/servlet/VPTeamworkServiceController";
        }
        // Host and port are trimmed before the emptiness checks, so whitespace-only input counts
        // as missing.
        String host = serverInfo.getHost().trim();
        if (host.length() == 0) {
            throw new HostException("Please specify server host");
        }

        String port = serverInfo.getPort().trim();
        if (port.length() == 0) {
            throw new HostException("Please specify port number");
        }

        // The port only has to parse as an int. For example, "8080" passes, while "80a" throws
        // with the message "\"80a\" is not a valid port number".
        boolean isNumericPort = false;
        try {
            Integer.parseInt(port);
            isNumericPort = true;
        } catch (Throwable e) {
            // ignore
        }
        if (!isNumericPort) {
            StringBuffer message = new StringBuffer("\"");
            message.append(port);
            message.append("\"");
            message.append(" is not a valid port number");
            throw new HostException(message.toString());
        }

        String localhost = null;
        try {
            localhost = InetAddress.getLocalHost().getHostAddress();
        } catch (Throwable e) {
            localhost = null;
            Logger.logWarn(e);
        }
        if (localhost == null) {
            Logger.logInfo("Failed to obtain client IP address.");
            localhost = "127.0.0.1";
        }

        // Proxy fields are trimmed copies. The host and port checks apply only when the proxy is
        // enabled, and a port of 0 counts as unset.
        ProxySettings settings = ProxySettings.getInstance();
        boolean isProxySet = settings.isEnabled();
        String proxyHost = (settings.getHost() == null) ? null : settings.getHost().trim();
        int proxyPort = settings.getPort();
        String username = (settings.getUser() == null) ? null : settings.getUser().trim();
        String password = (settings.getPassword() == null) ? null : settings.getPassword().trim();
        if (isProxySet) {
            if (proxyHost == null || proxyHost.length() == 0) {
                throw new HostException("Please specify proxy host.");
            }
            if (proxyPort == 0) {
                throw new HostException("Please specify proxy port.");
            }
        }
        // The port is passed as text, so a disabled proxy still sends a value such as "0", which
        // configureProxy then replaces with an empty string.
        configureProxy(isProxySet, proxyHost, String.valueOf(proxyPort), username, password);

        return sendLoginRequest(localhost, servletPath, host, port, null, serverInfo.getMode() == ServerType.VPository);
    }

    private SSOInfo resolveWebServerEndpoint(ServerInfo serverInfo) throws HostException {
        String contextPath = serverInfo.getContextPath();
        String endpoint = null;
        String port = null;
        String queryPath = null;
        String protocol = null;
        // A blank entry point is rejected with a message that depends on whether the mode is
        // VPository.
        if (contextPath == null || contextPath.trim().equals("")) {
            if (serverInfo.getMode() == ServerType.VPository) {
                throw new HostException("Please specify Cloud entry point");
            }

            throw new HostException("Please specify Web Server");
        }
        boolean isWebServer = false;
        try {
            String contextPath1 = null;
            if (contextPath.startsWith("http://")) {
                contextPath1 = contextPath.substring("http://".length());
                protocol = "http://";
            } else if (contextPath.startsWith("https://")) {
                contextPath1 = contextPath.substring("https://".length());
                protocol = "https://";
            } else {
                Logger.logInfo("not start with http:// or https:// ");
            }

            if (contextPath1 != null) {
                int i = contextPath1.indexOf("/");
                if (i != -1) {
                    endpoint = contextPath1.substring(0, i);
                    queryPath = contextPath1.substring(i);
                    queryPath = SlashPathUtils.join(queryPath, "VPTeamworkServer");

                    // The colon is searched for only in the host part, so a colon inside the path
                    // never becomes a port.
                    i = endpoint.indexOf(":");
                    if (i != -1) {
                        port = endpoint.substring(i + 1);
                        endpoint = endpoint.substring(0, i);
                    }
                    isWebServer = true;
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }

        if (!isWebServer) {
            throw new HostException("Invalid Web Server");
        }

        boolean isNumericPort = false;
        // A URL without a port passes this check, and the null port is handed on to the connector.
        if (port == null) {
            isNumericPort = true;
        } else {
            try {
                Integer.parseInt(port);
                isNumericPort = true;
            } catch (Throwable e) {
                // ignore
            }
        }
        if (!isNumericPort) {
            StringBuffer message = new StringBuffer("\"");
            message.append(port);
            message.append("\"");
            message.append(" is not a valid port number");
            throw new HostException(message.toString());
        }

        String localhost = null;
        try {
            localhost = InetAddress.getLocalHost().getHostAddress();
        } catch (Throwable e) {
            localhost = null;
            Logger.logWarn(e);
        }
        if (localhost == null) {
            Logger.logInfo("Failed to obtain client IP address.");
            localhost = "127.0.0.1";
        }

        ProxySettings settings = ProxySettings.getInstance();
        boolean isProxySet = settings.isEnabled();
        String proxyEndpoint = (settings.getHost() == null) ? null : settings.getHost().trim();
        int proxyPort = settings.getPort();
        String username = (settings.getUser() == null) ? null : settings.getUser().trim();
        String password = (settings.getPassword() == null) ? null : settings.getPassword().trim();
        if (isProxySet) {
            if (proxyEndpoint == null || proxyEndpoint.length() == 0) {
                throw new HostException("Please specify proxy host.");
            }
            if (proxyPort == 0) {
                throw new HostException("Please specify proxy port.");
            }
        }
        configureProxy(isProxySet, proxyEndpoint, String.valueOf(proxyPort), username, password);

        // The protocol taken from the URL goes to both the new connector and forProtocol, whereas
        // the host-and-port path passes null.
        return sendLoginRequest(localhost, queryPath, endpoint, port, protocol,
                serverInfo.getMode() == ServerType.VPository);
    }

    /**
     * Writes the proxy settings into JVM-wide system properties, so they reach every part of the
     * process that reads those properties, not only this login. A disabled proxy clears host,
     * port, user and password to empty strings. A user with a null password gets an empty
     * password.
     */
    private void configureProxy(boolean isProxySet, String proxyHost, String proxyPort, String username, String password) {
        System.getProperties().put("proxySet", String.valueOf(isProxySet));
        if (isProxySet) {
            System.getProperties().put("proxyHost", proxyHost);
            System.getProperties().put("proxyPort", proxyPort);
            if (username != null) {
                System.getProperties().put("proxyUser", username);
                System.getProperties().put("proxyPassword", password == null ? "" : password);
            } else {
                System.getProperties().put("proxyUser", "");
                System.getProperties().put("proxyPassword", "");
            }
        } else {
            System.getProperties().put("proxyHost", "");
            System.getProperties().put("proxyPort", "");
            System.getProperties().put("proxyUser", "");
            System.getProperties().put("proxyPassword", "");
        }

        // The authenticator is installed whenever a user name is present, whatever isProxySet is.
        // Authenticator.setDefault replaces the process-wide authenticator.
        if (username != null && username.length() > 0) {
            Authenticator.setDefault(new ProxyAuthenticator(this));
        }
    }

    /**
     * The shared connection in ConnectionHolder is replaced before anything is posted, so the
     * holder points at this server even if the login then fails.
     */
    private SSOInfo sendLoginRequest(String localhost, String servletPath, String host, String port, String prot,
            boolean cloudMode)
            throws HostException {
        ConnectionHolder.setConnection(new ServerConnector(host, port, prot));
        if (localhost != null) {
            Hashtable properties = new Hashtable();
            properties.put("actionType", "98");
            ServerConnection connection = ConnectionHolder.getConnection().forProtocol(prot);
            if (connection == null) {
                Logger.logError("teamworkclient.login - can't get client connection");
                return null;
            }

            // The reply is read fully into memory so it can be compared as text first and then
            // parsed again as XML.
            InputStream clientVersionInput = connection.postWithTimeout(servletPath, properties, 30000);
            if (clientVersionInput != null) {
                try {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    app.db.FileUtils.copyStream(clientVersionInput, output);
                    byte[] value = output.toByteArray();
                    output.close();
                    clientVersionInput.close();

                    String valueStr = null;
                    try {
                        if (value == null) {
                            valueStr = null;
                        } else {
                            valueStr = new String(value);
                        }

                        Logger.logError("Debug, Login receive : " + valueStr);
                    } catch (Exception ex) {
                        Logger.logError(ex);
                    }

                    // check version
                    boolean isInvalid = "false\n".equals(valueStr);
                    if (isInvalid) {
                        String message = cloudMode
                                ? "The version of VPository is different from the client application. Please login to Admin Repository to upgrade the VPository."
                                : "The version of Teamwork Server is different from the client application. Please contact the server administrator for assistance.";
                        throw new ValidationException(message);
                    }

                    // check compacting
                    if ("Compacting repository, operation is not allowed.".length() == value.length
                            && "Compacting repository, operation is not allowed.".equals(new String(value))) {
                        throw new HostException("Compacting repository, operation is not allowed.");
                    }

                    // get sso info
                    clientVersionInput = new ByteArrayInputStream(value);
                    return new SSOInfoCodec().fromXml(clientVersionInput);
                } catch (IOException ex) {
                    Logger.logWarn(ex);
                    try {
                        clientVersionInput.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            } else {
                Logger.logError("teamworkclient.login - can't get teamwork service");
            }
        }

        Logger.logError("teamworkclient.login - return null");
        return null;
    }

    private String localHostAddress() {
        String localhost = null;
        try {
            localhost = InetAddress.getLocalHost().getHostAddress();
        } catch (Throwable e) {
            localhost = null;
            Logger.logWarn(e);
        }
        if (localhost == null) {
            Logger.logInfo("Failed to obtain client IP address.");
            localhost = "127.0.0.1";
        }
        return localhost;
    }
}
