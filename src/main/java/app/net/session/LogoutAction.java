/*
 * Ends a server session by sending action type 14 with the session id and reading a plain-text
 * reply.
 */
package app.net.session;

import java.util.Hashtable;

import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.connection.ServerConnection;
import app2.cbh.ServerFactory;
import app.util.Logger;

public class LogoutAction implements TeamworkConstants {

    /**
     * Only a reply of exactly "true" returns true. A null session id, a missing connection, a null
     * reply, "false" or any other text returns false. Of these, only the missing connection, the
     * null reply and "false" are logged.
     */
    public boolean logout(String sessionId, ServerContext context) {
        if (sessionId != null) {
            Hashtable params = new Hashtable();
            params.put("actionType", "14");
            params.put("sessionId", sessionId);
            ServerFactory factory = ServerFactoryHolder.getFactoryFor(context);
            ServerConnection connection = factory.getFactory();
            if (connection == null) {
                Logger.error(getClass().getName() + " : Cannot get connection.");
                return false;
            }
            String result;
            result = connection.sendForText(context.getServer(), params);
            if (result != null) {
                if ("true".equals(result)) {
                    return true;
                } else if ("false".equals(result)) {
                    Logger.error(getClass().getName() + " : Logout fail.");
                    return false;
                }
            } else {
                Logger.error(getClass().getName() + " : Logout fail.");
                return false;
            }
        }
        return false;
    }
}
