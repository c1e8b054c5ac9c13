/*
 * Fetches the list items of a project for a session and parses them from the XML reply root. It
 * never throws: a missing connection, a reply without success true, or any exception while posting
 * or parsing gives null, with exceptions logged. The document and stream are closed in finally,
 * and close errors are logged too.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import java.io.InputStream;
import java.util.Hashtable;
import app.vcs.sync.RepositoryConnection;
import app.util.Logger;
import app.topics.DiagramTopicFactory;
import app.model.ListItem2;
import app.connection.ServerConnection;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ProjectItemClient {
	 
	public ListItem2[] fetchProjectItems(String sessionId, RepositoryConnection rc, String twProjectId){
		Hashtable args = new Hashtable();		
		args.put( "actionType", "77");
		args.put( "sessionId", sessionId ); 
		args.put( "twProjectID", twProjectId );
		
		ServerConnector conn = ConnectionHolder.createConnectionFor(rc);
		ServerConnection serverConnection = conn.getConnection();
		if(serverConnection != null){
			
			XmlDocument2 xmlDoc = null;
			InputStream in = null;
			try{
				xmlDoc = new XmlDocument2();
				in= serverConnection.post(rc.getWorkspace(), args);
				XmlElement root = xmlDoc.parse(in).getRoot();
				// A missing success attribute reads as false, so only an explicit success yields
				// items.
				if(!root.getBoolean("success", false)){
					return null;
				}
				return DiagramTopicFactory.parseListItems(root);
			}catch (Throwable e) {
				Logger.logThrowable(e);
			}finally{
				try{ if(xmlDoc != null) xmlDoc.close(); }catch (Throwable e) { Logger.logThrowable(e); }
				try{ if(in != null) in.close(); }catch (Throwable e) { Logger.logThrowable(e); }
			}		
		}
		return null;
	}
}
