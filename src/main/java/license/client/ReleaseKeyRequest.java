/*
 * Asks the license service to release a key id, applying the proxy only around the post, and
 * returns the server's boolean reply.
 */
package license.client;

import java.util.Hashtable;

import app.client.net.ConfigSource;
import app.connection.ServerConnection;
import app.util.Logger;

public class ReleaseKeyRequest extends ServiceRequest {
    public boolean release(String keyId, ConfigSource serverConnection) {
        Logger.info("[LicenseClient].releaseKey");
        boolean ret = false;
        try {
            ProxySettings proxy = new ProxySettings();
            try {
                ServerConnection conn = serverConnection.getConnection();
                proxy.applyProxy(conn);

                Hashtable params = new Hashtable();
                params.put("actionType", "11");
                params.put("keyId", keyId);
                ret = conn.postForResult("/servlet/VPLicenseServiceController", params);
                
                Logger.info("[LicenseClient].releaseKey : OK");
            } finally {
                proxy.restoreProxy();
            }
        } catch (Throwable th) {
            // Any Throwable, including a failed connection, returns false, so LicenseClient keeps
            // currentRecord when a release is not confirmed.
            Logger.trace(th);
            ret = false;
        }
        return ret;
    }
}
