/*
 * Requests one page of topics for a session, optionally for one project, and parses the reply
 * stream into a TopicList. Any exception while posting or parsing is logged and gives null, as
 * does a missing connection.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import java.io.InputStream;
import java.util.Hashtable;
import app.vcs.sync.RepositoryConnection;
import app.util.Logger;
import app.topics.DiagramTopicFactory;
import app.topics.TopicList;
import app.connection.ServerConnection;

public class TopicListClient {

	public TopicList fetchTopicList(String sessionId, RepositoryConnection rc, String twProjectId, int startPage, int itemsPage){
		Hashtable args = new Hashtable();		
		args.put( "actionType", "68");
		args.put( "sessionId", sessionId ); 
		// Without a project id the key is left out of the request entirely.
		if(twProjectId != null)
			args.put( "twProjectID", twProjectId );
		// Page start and size go out as decimal strings.
		args.put( "start", startPage+"");
		args.put( "count", itemsPage+"");
		
		ServerConnector conn = ConnectionHolder.createConnectionFor(rc);
		ServerConnection serverConnection = conn.getConnection();
		if(serverConnection != null){
			
			try{
				InputStream in= serverConnection.post(rc.getWorkspace(), args);
				return DiagramTopicFactory.parseTopicList(in);
			}catch (Throwable e) {
				Logger.logThrowable(e);
			}		
		}
		
		return null;
	}
}
