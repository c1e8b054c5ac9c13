/*
 * Asks the license service whether it responds, sending only an action code and applying no proxy
 * settings. A null connection gives false.
 */
package license.client;

import java.util.Hashtable;

import app.client.comm.ServiceConstants;
import app.client.net.ConfigSource;
import app.connection.ServerConnection;

public class PingRequest implements ServiceConstants {
    public boolean ping(ConfigSource serverConnection) {
        ServerConnection conn = serverConnection.getConnection();
        if (conn != null){
            Hashtable params = new Hashtable();
            params.put("actionType", "17");
            return  conn.postForResult("/servlet/VPLicenseServiceController", params);
        }
        return false;
    }
}
