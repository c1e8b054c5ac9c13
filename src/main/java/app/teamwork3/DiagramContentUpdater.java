/*
 * Sends a content update for one content id to the server of a repository connection and turns a
 * successful XML reply into a DiagramTopic. A missing connection, an unsuccessful reply or any
 * thrown error yields null, and errors are logged.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.vcs.sync.RepositoryConnection;
import app.diagram.DiagramTopic;
import app.topics.DiagramTopicFactory;
import app.connection.ServerConnection;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class DiagramContentUpdater {

  public DiagramContentUpdater(){
  }

  public DiagramTopic saveContent(String sessionId, RepositoryConnection rep, int contentId,
                                       String content){
    //Request diagramTopic
    Hashtable<String, String> postData = new Hashtable<String, String>();
    // The request is a set of string fields, so contentId is sent as its decimal text; for
    // example, 12 becomes "12".
    postData.put("actionType", "74");
    postData.put("sessionId", sessionId);
    postData.put("contentID", contentId + "");
    postData.put("content", content);
    ServerConnector factory = ConnectionHolder.createConnectionFor(rep);
    ServerConnection sc = factory.getConnection();
    if(sc != null){
      InputStream in = null;
      try{
        XmlDocument2 xml = new XmlDocument2();
        in = sc.request(rep.getWorkspace(), postData);
        XmlElement resp = xml.parse(in).getRootElement();
        // A reply without a success value counts as a failure, so null is returned.
        if(!resp.getBooleanOrDefault("success", false)){
          xml.dispose();
          return null;
        }
        // Only the first DiagramTopicContent child is read.
        XmlElement content2 = resp.getChild("DiagramTopicContent", 0);
        DiagramTopic topic = DiagramTopicFactory.fromXml(content2);
        xml.dispose();
        return topic;
      }
      catch (Throwable ex){
        Logger.logException(ex);
      }
      finally{
        if(in != null){
          try{
            in.close();
          }
          catch (IOException ex){
            Logger.logException(ex);
          }
        }
      }
    }
    return null;
  }

}
