/*
 * Sends a pattern-sync keep-alive as action type 56, carrying only the session id and no request
 * body. The factory comes from the given context. A false postCheck result is logged as a warning,
 * and nothing is returned to the caller.
 */
package app.net.session;

import java.util.Date;
import java.util.Hashtable;

import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.connection.ServerConnection;
import app2.cbh.ServerFactory;
import app.util.Logger;

public class SyncPatternAliveAction
implements TeamworkConstants
{
  public void sendSyncPatternAlive(String sessionId, ServerContext context)
  {
    Logger.debug("SendSyncPatternAliveMessage actionPerformed " + new Date());
    ServerContext context2 = context;
    ServerFactory serverFactory = ServerFactoryHolder.getFactoryFor(context2);
    ServerConnection connection = serverFactory.getConnection();

    Hashtable params = new Hashtable();
    params.put("actionType", "56");
    params.put("sessionId", sessionId);
    if (!connection.postCheck(context2.getUrl(), params))
      Logger.warn(getClass().getName() + " : SendSyncPatternAliveMessage fail.");
  }
}
