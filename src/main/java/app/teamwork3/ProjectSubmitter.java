/*
 * Uploads a revision set for one project. The set is encoded as XML and sent as an upload with the
 * session and project id, and the server's XML reply is decoded into an ItemList. An IOException
 * is logged and gives null.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;

import app.vcs.sync.ItemList;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.RevertResultCodec;
import app.vcs.sync.RevertRevisionCodec;
import app.vcs.sync.RevisionSet;
import app.connection.ServerConnection;
import app.util.Logger;

public class ProjectSubmitter {

  public ItemList uploadProject(String sessionId, RepositoryConnection rep, String projectId,
                                RevisionSet revisions){
    ItemList result;
    ByteArrayInputStream input = null;
    Hashtable<String, String> postData = new Hashtable<String, String>();
    postData.put("actionType", "62");
    postData.put("sessionId", sessionId);
    postData.put("projectId", projectId);

    try{
      RevertRevisionCodec codec = new RevertRevisionCodec();
      String reqXml = codec.toXml(revisions);
      // getBytes without a charset uses the platform default encoding.
      input = new ByteArrayInputStream(reqXml.getBytes());
      ServerConnector factory = ConnectionHolder.createConnectionFor(rep);
      ServerConnection sc = factory.getConnection();
      String response = sc.upload(rep.getWorkspace(), postData, input);
      // Closing a ByteArrayInputStream has no effect, so closing it again in finally changes
      // nothing.
      input.close();

      RevertResultCodec codec2 = new RevertResultCodec();
      result = codec2.fromXml(response);
    }
    catch(IOException ex){
      // Only IOException lands here; other exceptions reach the caller.
      Logger.logException(ex);
      result = null;
    }
    finally {
      if(input != null) {
        try {
          input.close();
        }
        catch (IOException ex) {
          Logger.logException(ex);
        }
      }
    }
    return result;
  }

}
