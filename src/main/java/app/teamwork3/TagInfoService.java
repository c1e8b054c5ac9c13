/*
 * Fetches a project's tag info from the server as a Counter. It posts the project's loaded
 * description as the project id together with the session id, parses the reply with TagInfoXml,
 * and closes the reply stream whether or not parsing succeeds. Exceptions from the post, the parse
 * or the close are logged and give null.
 */
package app.teamwork3;

import java.io.InputStream;
import java.util.Hashtable;

import app.checkin.serial.TagInfoSource;
import app.connection.ServerConnection;
import app.model8.Counter;
import teamwork.ui.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import app.util.Logger;

public class TagInfoService implements TagInfoSource {
    private final AppContext context;

    public TagInfoService(AppContext context) {
        this.context = context;
    }

    public Counter fetchTagInfo(String sessionId, RepositoryConnection connection, ProjectItem aTeamworkProject) {
        // The connection is obtained outside the try, so a failure there reaches the caller
        // instead of becoming null.
        ServerConnection serverConnection = ConnectionHolder.createConnectionFor(connection).getConnection();

        Hashtable request = new Hashtable();
        request.put("actionType", "64");
        request.put("projectId", aTeamworkProject.getLoadedDescription());
        request.put("sessionId", sessionId);
        try {
            InputStream response = serverConnection.postRequest(connection.getWorkspace(), request);
            try {
                Counter v = new TagInfoXml().fromXml(response);

                return v;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        }
    }
}
