/*
 * Saves new content for one topic on the server and returns the topic built from the reply. No
 * connection, an unsuccessful reply or any thrown error yields null, and thrown errors are logged.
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

public class TopicContentUpdater {
  public DiagramTopic saveTopicContent(String sessionId, RepositoryConnection rep, int topicId,
                                       String content){
    //Request diagramTopic
    Hashtable<String, String> postData = new Hashtable<String, String>();
    postData.put("actionType", "73");
    postData.put("sessionId", sessionId);
    // topicId is sent as decimal text; for example, 5 is sent as "5".
    postData.put("topicID", topicId + "");
    postData.put("content", content);
    ServerConnector factory = ConnectionHolder.createConnectionFor(rep);
    ServerConnection sc = factory.getConnection();
    if(sc != null){
      XmlDocument2 xml = null;
      InputStream in = null;
      try{
        xml = new XmlDocument2();
        in = sc.request(rep.getWorkspace(), postData);
        XmlElement resp = xml.parse(in).getRootElement();
        // The finally block disposes of the document and closes the reply on this early return as
        // well.
        if(!resp.getBooleanOrDefault("success", false)){
          return null;
        }
        // Only the first DiagramTopicContent child is turned into the topic.
        XmlElement content2 = resp.getChild("DiagramTopicContent", 0);
        return DiagramTopicFactory.fromXml(content2);
      }
      catch (Throwable ex){
        Logger.logException(ex);
      }
      finally{
        if(xml != null){
          xml.dispose();
        }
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
