/*
 * Turns watching of one diagram on or off on the server for the given session. Nothing is
 * returned, and errors are logged rather than thrown.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import java.io.InputStream;
import java.util.Hashtable;

import app.vcs.sync.RepositoryConnection;
import app.connection.ServerConnection;
import app.util.Logger;

public class DiagramWatcher {

  public void setDiagramWatch(String sessionId, RepositoryConnection rep, int diagramId,
                                  boolean watch){
    //Request diagram watch change
    Hashtable<String, String> postData = new Hashtable<String, String>();
    postData.put("actionType", "75");
    postData.put("sessionId", sessionId);
    postData.put("diagramID", diagramId + "");
    // The flag travels as the text "true" or "false".
    postData.put("watch", watch + "");
    ServerConnector factory = ConnectionHolder.createConnectionFor(rep);
    ServerConnection sc = factory.getConnection();
    if(sc != null){
      try{
        InputStream response = sc.request(rep.getWorkspace(), postData);
        // The reply body is never read, only closed.
        if(response != null){
          response.close();
        }
      }
      catch (Throwable ex){
        Logger.logException(ex);
      }
    }
  }

}
