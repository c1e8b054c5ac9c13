/*
 * Sends a commit keep-alive as action type 44, naming the session and the entry's project id. The
 * server factory is chosen from the entry's connection info. A false postCheck result is only
 * logged as a warning, and nothing is returned.
 */
package app.net.session;

import java.util.Date;
import java.util.Hashtable;

import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.connection.ServerConnection;
import app2.cbh.ServerFactory;
import app.util.Logger;

public class CommitAliveAction
implements TeamworkConstants
{
  public void sendCommitAlive(String sessionId, ProjectEntry entry)
  {
    // Logs a timestamp on each call at debug level.
    Logger.debug("SendCommitAliveMessageAction actionPerformed " + new Date());
    ServerContext context = entry.getConnectionInfo();
    ServerFactory serverFactory = ServerFactoryHolder.getFactoryFor(context);
    ServerConnection connection = serverFactory.getConnection();

    Hashtable params = new Hashtable();
    params.put("actionType", "44");
    params.put("sessionId", sessionId);
    params.put("projectId", entry.getItem().getProjectId());
    if (!connection.postCheck(context.getUrl(), params))
      Logger.warn(getClass().getName() + " : SendCommitAliveMessageAction fail.");
  }
}
