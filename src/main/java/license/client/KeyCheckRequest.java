/*
 * Posts a check action to the license service through the configured proxy and returns the
 * server's boolean reply.
 */
package license.client;

import java.util.Hashtable;

import app.client.net.ConfigSource;
import app.connection.ServerConnection;
import app.util.Logger;

public class KeyCheckRequest extends ServiceRequest {
    public boolean check(ConfigSource serverConnection) {
        boolean ret = false;
        try {
            ProxySettings proxy = new ProxySettings();
            try {
                ServerConnection conn = serverConnection.getConnection();
                proxy.applyProxy(conn);

                Hashtable params = new Hashtable();
                params.put("actionType", "24");           
                ret = conn.postForResult("/servlet/VPLicenseServiceController", params);
            } finally {
                // Runs even when the post throws, so the proxy settings are put back before the
                // result is decided.
                proxy.restoreProxy();
            }
        } catch (Exception e) {
            Logger.trace(e);
            // Any failure, including no connection, counts as a passed check.
            ret = true;
        }
        return ret;
    }
}
