/*
 * Sends a key request to the license service and turns the text reply into a KeyResponse. The
 * request carries the product, version, optional access code and user, the local host name, a
 * logging flag and a set of JVM and OS properties. The proxy is applied only around the post. A
 * reply is either a bare key or a key prefixed with a renew period in minutes. An empty reply, a
 * "false" reply or any exception gives a response with a null key.
 */
package license.client;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Properties;

import app.client.net.ConfigSource;
import app.connection.ServerConnection;
import app.util.Logger;

public class KeyRequest extends ServiceRequest {
    /**
     * reached is an out parameter: its first element becomes true when the server answered at all,
     * which lets callers tell a missing connection from a refusal.
     */
    public KeyResponse request(String productName, String version, String accessCode, String computerName, boolean sendRequest, ConfigSource serverConnection, boolean[] reached, Properties extraFields ) {
        return doRequest(productName, version, accessCode, computerName, sendRequest, serverConnection, reached, extraFields);
    }

    private KeyResponse doRequest(String productName, String version, String accessCode, String computerName, boolean sendRequest, ConfigSource serverConnection, boolean[] reached, Properties extraFields ) {
        KeyResponse ret = null;
        try {
            ProxySettings proxy = new ProxySettings();
            try {
                ServerConnection conn = serverConnection.getConnection();
                proxy.applyProxy(conn);

                Hashtable params = new Hashtable();
                params.put("actionType", "9");
                // productName and version must be non-null, because a Hashtable rejects null
                // values; the resulting NullPointerException would end in the null-key response.
                params.put("productName", productName);
                params.put("version", version);
                // Asks the server to prefix its reply with the renew period.
                params.put("renewPeriod", "true");                
                if(accessCode != null) {
                    // Only the access code is URL-encoded; the other values are put in as given.
                    params.put("accessCode", URLEncoder.encode(accessCode));
                }
                if(computerName != null) {
                    params.put("userName", computerName);
                }
                // A failed host-name lookup is only logged, and the request goes on without
                // computerName.
                try {
                    String localHost = InetAddress.getLocalHost().getHostName();
                    if (localHost != null) {
                        params.put("computerName", localHost);
                    }
                } catch (Exception e) {
                    Logger.debug("Cannot get the computer name: " + e.toString());
                }

                params.put("logRequest", String.valueOf(sendRequest));

                addSystemInfo(params);

                // Waits up to 5000 ms for the reply.
                String result = conn.postWithTimeout("/servlet/VPLicenseServiceController", params, 5000, extraFields);
                reached[0] = result != null;
                if (result == null || "false".equals(result)) {
                    ret =  new KeyResponse(null);
                    return ret;
                }
                // Example: "renewPeriod=15,KEYTEXT" loses its 12-character prefix, leaving
                // "15,KEYTEXT". The comma is at index 2, so the period is 15 and the key is
                // "KEYTEXT". A missing comma, or a period outside the short range, throws an
                // exception and ends in the null-key response below.
                if (result.startsWith("renewPeriod=")) {
                    String str = result.substring("renewPeriod".length() + 1);
                    int i = str.indexOf(",");
                    String renewPeriodStr = str.substring(0, i);
                    short renewPeriod = Short.parseShort(renewPeriodStr);
                    String key = str.substring(i + 1);
                    ret = new KeyResponse(key, renewPeriod);
                } else {
                    ret = new KeyResponse(result);
                }
            } finally {
                proxy.restoreProxy();
            }
        } catch (Exception e) {
            Logger.trace(e);
            ret =  new KeyResponse(null);
        }
        return ret;
    }

    /**
     * Each property defaults to an empty string, so no null value reaches the Hashtable.
     */
    protected final void addSystemInfo(Hashtable map) {
        map.put("java.runtime.name", System.getProperty("java.runtime.name", ""));
        map.put("java.runtime.version", System.getProperty("java.runtime.version", ""));
        map.put("java.version", System.getProperty("java.version", ""));
        map.put("java.vm.info", System.getProperty("java.vm.info", ""));
        map.put("java.vm.version", System.getProperty("java.vm.version", ""));
        map.put("os.name", System.getProperty("os.name", ""));
        map.put("os.version", System.getProperty("os.version", ""));
        map.put("sun.os.patch.level", System.getProperty("sun.os.patch.level", ""));
        map.put("user.country", System.getProperty("user.country", ""));
        map.put("user.language", System.getProperty("user.language", ""));
        map.put("user.name", System.getProperty("user.name", ""));
    }
}
