/*
 * Fetches an Identity for a project within a session from the server. fetchProjectInfo sends the
 * session and project ids with a fixed action type to the context's URL, then parses the reply
 * with ProjectLockedInfoCodec. It returns null when either id is null, no connection can be
 * created, the server returns no stream, or the request or parsing throws; a thrown exception is
 * only logged.
 */
package app.teamwork;

import app.checkin.serial.Identity;
import app.checkin.serial.ProjectLockedInfoCodec;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.net.session.ServerFactoryHolder;
import app.connection.ServerConnection;
import app.util.Logger;
import java.io.InputStream;
import java.util.Hashtable;

public class SessionInfoFetcher implements TeamworkConstants
{
    public Identity fetchProjectInfo(String sessionId, ServerContext context, String projectId)
    {
        Identity lockedInfo = null;

        if (sessionId != null && projectId != null)
        {
            Hashtable reqParams = new Hashtable();
            reqParams.put("actionType", "46");
            reqParams.put("sessionId", sessionId);
            reqParams.put("projectId", projectId);

            // send request to server
            ServerConnection connection = ServerFactoryHolder.getFactory().createConnection();
            if (connection == null)
            {
                return lockedInfo;
            }

            try
            {
                InputStream inputStream = connection.sendRequest(
                    context.getUrl(), reqParams);
                if (inputStream != null)
                {
                    lockedInfo = new ProjectLockedInfoCodec().parse(inputStream);
                }
            }
            catch (Exception e)
            {
                Logger.info(e);
            }
        }

        return lockedInfo;
    }
}
