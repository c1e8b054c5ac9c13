/*
 * Requests a session's topics from a given topic id on and parses them from the XML reply root
 * into an array. No connection, a reply without success true, or any parse or I/O error ends in a
 * ServerException. An explicit topicExists false gives null.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import java.io.InputStream;
import java.util.Hashtable;
import app.vcs.sync.RepositoryConnection;
import app.diagram.DiagramTopic;
import app.topics.DiagramTopicFactory;
import app.connection.ServerConnection;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class TopicClient {
	

	public DiagramTopic[] fetchTopics(String topicElemId, RepositoryConnection project, int start, boolean showRead) throws ServerException  {
		
		Hashtable args = new Hashtable();		
		args.put( "actionType", "69");
		args.put( "sessionId", topicElemId );
		// start goes out under the topicID key and showRead under markReaded, as a decimal string
		// and "true" or "false".
		args.put( "topicID", start+""  );
		args.put( "markReaded", showRead+"");
		
		ServerConnector conn = ConnectionHolder.createConnectionFor(project);
		ServerConnection sc = conn.getConnection();
		if(sc != null){
			XmlDocument2 xmlDoc = null;
			try{
				InputStream in= sc.post(project.getWorkspace(), args);
				xmlDoc = new XmlDocument2();
				XmlElement root = xmlDoc.parse(in).getRoot();
				if(!root.getBoolean("success", false)){
					throw ServerException.communicationError(new Throwable("Server return not success"));
				}
				// A missing topicExists attribute counts as true.
				if(!root.getBoolean("topicExists", true)){
					return null;
				}
				DiagramTopic[] outDocs = DiagramTopicFactory.parseTopics(root);
				xmlDoc.close();
				// Clearing the reference stops the finally block from closing the document again.
				xmlDoc = null;
				return outDocs;
				
			}catch(ServerException ex){
				throw ex;
			}catch(Throwable ex){
				throw ServerException.communicationError(ex);
			}finally{
				if(xmlDoc != null){
					try{
						xmlDoc.close();
					}catch(Throwable ignored){
					}
				}
			}		
		}
		throw ServerException.communicationError(new Throwable("Cannot get client connection"));	
	}
}
