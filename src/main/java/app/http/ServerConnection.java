/*
 * Front end for HttpClient. Each call turns a Hashtable of parameters into an encoded query
 * string, creates a fresh HttpClient with this object's protocol prefix and configurer, and sends
 * the request to serverIp with the given action as the URL sub-path. Results and failure values
 * are those of the HttpClient methods; multipart file uploads go through MultipartUploader
 * instead. The host is read at each call, so setServerIp must be called before any request.
 */
package app.http;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import app.util.Logger;
import app.client.comm.ServiceConstants;

public class ServerConnection implements ServiceConstants {

    private static final String DEFAULT_PROTOCOL = "http://";
    /**
     * Host with an optional ":port" and path, as built by ServerConfig; every URL puts it directly
     * after the protocol.
     */
    protected String serverIp;
    private final String protocol;
    private ConnectionConfigurer connectionConfigurer;

    public ServerConnection() {
        this(DEFAULT_PROTOCOL);
    }

    public ServerConnection(String protocol) {
        this.protocol = protocol;
    }

    public void setConnectionConfigurer(ConnectionConfigurer connectionConfigurer) {
        this.connectionConfigurer = connectionConfigurer;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void init() {
    }

    /**
     * Returns the configured connection without sending anything, for a caller that drives the
     * request itself; null if openConnection failed.
     */
    public HttpURLConnection openConnection(String cmd, Hashtable params) {
        String param = buildQueryString(params);
        return createClient().openConnection(serverIp, cmd, param);
    }

    /**
     * A new client for each call, so a change to the configurer applies from the next request on.
     */
    private HttpClient createClient() {
        return new HttpClient(protocol, connectionConfigurer);
    }

    public byte[] getBytes(String action, Hashtable params) {
        String query = buildQueryString(params);
        return createClient().getBytes2(serverIp, action, query);
    }

    public InputStream getInputStream(String cmd, Hashtable params) {
        String param = buildQueryString(params);
        return createClient().getStream(serverIp, cmd, param, -1);
    }

    public String getString(String action, Hashtable params) {
        return getString(action, params, -1);
    }

    public String getString(String action, Hashtable params, int timeOut) {
        return getString(action, params, timeOut, null);
    }

    public String getString(String action, Hashtable params, int timeOut,
                            Properties customProperties) {
        String param = buildQueryString(params);
        HttpClient client = createClient();
        return client.getString(serverIp, action, param, timeOut,
                customProperties);
    }

    public String postForString(String action, Hashtable params, InputStream in) {
        String query = buildQueryString(params);
        return createClient().postForString(serverIp, action, query, in);
    }

    public boolean getBoolean(String action, Hashtable params) {
        String query = buildQueryString(params);
        return createClient().getBoolean(serverIp, action, query);
    }

    public boolean postForBoolean(String action, Hashtable params, InputStream in) {
        String query = buildQueryString(params);
        return createClient().postForBoolean(serverIp, action, query, in);
    }

    /**
     * Sends the same request as postForBoolean.
     */
    public boolean postForBooleanCopy(String cmd2, Hashtable params2, InputStream in) {
        String query = buildQueryString(params2);
        return createClient().postForBoolean(serverIp, cmd2, query, in);
    }

    public InputStream postForStream(String action, Hashtable params, InputStream in) {
        return postForStream(action, params, in, null);
    }

    public InputStream postForStream(String action, Hashtable params, InputStream in, Long size) {
        String query = buildQueryString(params);
        return createClient().postStream(serverIp, action, query, in, size);
    }

    public InputStream postMultipart(String action, Hashtable params, Map<String, String> mapParam, InputStream in, Long size) {
        String query = buildQueryString(params);
        return createClient().postMultipart(serverIp, action, query, mapParam, in, size);
    }

    public boolean sendMultipart(String filePath, String fileParamName,
                                 Hashtable fileParams, Hashtable stringParams) {
        MultipartUploader clientConn = new MultipartUploader();
        return clientConn.sendMultipart(serverIp, filePath, fileParamName,
                fileParams, stringParams);
    }

    public int getInt(String cmd, Hashtable params) {
        String query = buildQueryString(params);
        return createClient().getInt(serverIp, cmd, query);
    }

    public InputStream getInputStream(String cmd, Hashtable params, int timeOut) {
        String param = buildQueryString(params);
        return createClient().getStream(serverIp, cmd, param, timeOut);
    }

    public boolean downloadToFile(String cmd, Hashtable params, File file) {
        String param = buildQueryString(params);
        return createClient().downloadToFile(serverIp, cmd, param, file);
    }

    private boolean isServerIpSet() {
        if (serverIp == null) {
            Logger.error("Please set ip first.");
            return false;
        }
        return true;
    }

    // input param
    private static String ENCODING = "UTF-8";
    private static String PARAM_SEPARATOR = "&";
    private static String KEY_VALUE_SEPARATOR = "=";

    /**
     * Encodes each key and value in UTF-8 and joins the pairs with '&' in the Hashtable's
     * enumeration order, which is unspecified; {"q": "a b"} gives "q=a+b". Values must be Strings,
     * or the cast throws ClassCastException to the caller, and a null table throws
     * NullPointerException.
     */
    protected String buildQueryString(Hashtable hParams) {
        StringBuffer sb = new StringBuffer();
        try {
            Enumeration enuKey;
            for (enuKey = hParams.keys(); enuKey.hasMoreElements(); ) {
                String key = (String) enuKey.nextElement();
                Object value = hParams.get(key);
                if (value != null) {
                    String v = (String) value;
                    sb.append(URLEncoder.encode(key, ENCODING)).append(KEY_VALUE_SEPARATOR)
                            .append(URLEncoder.encode(v, ENCODING));
                    // The '&' is added only when more keys follow, so the result has no trailing
                    // separator.
                    if (enuKey.hasMoreElements())
                        sb.append(PARAM_SEPARATOR);
                }
            }
        } catch (UnsupportedEncodingException e) {
            Logger.error("ClientConnection " + e);
        }
        return sb.toString();
    }

}
