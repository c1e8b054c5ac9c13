/*
 * Sends a renewal for a key id and maps the reply to a RenewKeyResult, which holds a status code
 * and an optional renew period in minutes. A numeric reply becomes the status as given, and "true"
 * maps to valid. Any other text, no reply or an exception maps to a failed connection, and a null
 * connection maps to no connection. The proxy is applied only around the post.
 */
package license.client;

import java.net.URLEncoder;
import java.util.Hashtable;

import app.client.net.ConfigSource;
import app.connection.ServerConnection;
import app.util.Logger;

public class RenewKeyRequest extends ServiceRequest {
    /**
     * Status codes compared by LicenseClient and passed on to its environment; a numeric server
     * reply is used directly as the status.
     */
    public static final int STATUS_VALID = 1;
    public static final int STATUS_CONNECT_FAILED = 2;
    public static final int STATUS_NO_CONNECTION = 3;
    public static final int STATUS_EXPIRED = 4;
    public static final int STATUS_REVOKED = 5;
    public static final int STATUS_RENEW_FAILED = 6;

    public RenewKeyResult renew(String keyId, String accessCode, ConfigSource serverConnection) {
        RenewKeyResult ret = null;
        try {
            ProxySettings proxy = new ProxySettings();
            try {
                ServerConnection conn = serverConnection.getConnection();
                if (conn == null) {
                    Logger.error("Can't get client connection.");
                    ret = new RenewKeyResult(STATUS_NO_CONNECTION, null);
                    // The finally block still runs restoreProxy, even though no proxy was applied.
                    return ret;
                }

                proxy.applyProxy(conn);

                Hashtable params = new Hashtable();
                params.put("actionType", "10");
                params.put("actionType2", "25");
                params.put("keyId", keyId);
                // Asks for the renew period prefix in the reply.
                params.put("renewPeriod", "true");
                if (accessCode != null) {
                    params.put("accessCode", URLEncoder.encode(accessCode));
                }

                String result = conn.postForText("/servlet/VPLicenseServiceController", params);
                if (result == null) {
                    return new RenewKeyResult(STATUS_CONNECT_FAILED, null);
                }

                Short renewPeriod = null;
                // Example: "renewPeriod=10,1" gives a period of 10 and leaves "1", which is parsed
                // below as STATUS_VALID. A missing comma throws an exception and ends as a failed
                // connection.
                if (result.startsWith("renewPeriod=")) {
                    String str = result.substring("renewPeriod".length() + 1);
                    int i = str.indexOf(",");
                    String renewPeriodStr = str.substring(0, i);
                    renewPeriod = Short.parseShort(renewPeriodStr);
                    result = str.substring(i + 1);
                }
                try {
                    int status = Integer.parseInt(result);
                    ret = new RenewKeyResult(status, renewPeriod);
                } catch (Exception ignored) {
                    // the response may also be a plain boolean
                    if (java.lang.Boolean.valueOf(result)) {
                        // Boolean.valueOf is true only for "true", ignoring case, and that case
                        // keeps the parsed period.
                        ret = new RenewKeyResult(STATUS_VALID, renewPeriod);
                    } else {
                        // Any other text, such as "false", counts as a failed connection and drops
                        // the period.
                        ret = new RenewKeyResult(STATUS_CONNECT_FAILED, null);
                    }
                }
            } finally {
                proxy.restoreProxy();
            }
        } catch (Throwable th) {
            Logger.trace(th);
            ret = new RenewKeyResult(STATUS_CONNECT_FAILED, null);
        }
        return ret;
    }
}
