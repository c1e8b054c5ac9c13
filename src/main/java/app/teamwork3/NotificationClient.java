/*
 * Asks the server for a page of notifications and parses the reply stream into a TopicList. The
 * project id and notification type are sent only when non-null. Posting or parsing errors are
 * logged and give null, as does a missing connection.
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

public class NotificationClient {

	public TopicList fetchNotifications(String sessionId, RepositoryConnection rc, String twProjectId, Integer notifyType, boolean hideRead, int startPage, int itemsPage){
		Hashtable args = new Hashtable();		
		args.put( "actionType", "67");
		args.put( "sessionId", sessionId );
		if(twProjectId != null)
			args.put( "twProjectID", twProjectId );
		if(notifyType != null)
			args.put( "notificationType", notifyType +"");
		// hideRead goes out as the text "true" or "false" under the showRead key.
		args.put( "showRead", hideRead +"");
		// Paging values are sent as decimal strings, e.g. start 2 and count 20 become "2" and
		// "20".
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
