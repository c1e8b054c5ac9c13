/*
 * Tells the server which notifications were acknowledged in a session. Failures are logged and
 * nothing is returned.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import java.util.Hashtable;

import app.vcs.sync.RepositoryConnection;
import app.connection.ServerConnection;
import app.util.Logger;

public class NotificationAcknowledger {

  public void acknowledgeNotifications(String sessionId, RepositoryConnection rep, int[] ids){
    //Request notification acknowledging
    Hashtable<String, String> postData = new Hashtable<String, String>();
    postData.put("actionType", "70");
    postData.put("sessionId", sessionId);
    StringBuffer buf = new StringBuffer();
    // Ids are joined with commas and no spaces: {3, 7, 9} gives "3,7,9", and an empty array sends
    // an empty string.
    for(int i = 0; i < ids.length; i++){
      if(i > 0){
        buf.append(",");
      }
      buf.append(ids[i]);
    }
    postData.put("notificationIDs", buf.toString());
    ServerConnector factory = ConnectionHolder.createConnectionFor(rep);
    ServerConnection sc = factory.getConnection();
    if(sc != null){
      try{
        // The reply is neither read nor checked.
        sc.request(rep.getWorkspace(), postData);
      }
      catch (Throwable ex){
        Logger.logException(ex);
      }
    }

  }

}
