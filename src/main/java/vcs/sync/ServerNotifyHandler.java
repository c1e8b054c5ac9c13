/*
 * Reports an applied update to the server by posting action type "41" with the session id, new vpp
 * revision and project id. The target is the connection URL held by the session base class.
 */
package vcs.sync;

import java.util.Hashtable;

import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ServerContext;
import app.project.Project2;
import app.connection.ServerConnection;
import app.net.session.ServerFactoryHolder;

public class ServerNotifyHandler extends SessionRepositoryBase implements UpdateHandler {

    public ServerNotifyHandler(String name, ServerContext context) {
        super(name, context);
    }

    public boolean update(ProjectUpdateResult aResult, Project2 aProject) {
        return postVersionInfo(sessionId, aResult);
    }

    private boolean postVersionInfo(String aSessionId, ProjectUpdateResult aResult) {
        Hashtable params = new Hashtable();
        params.put("actionType", "41");
        params.put("sessionId", aSessionId);
        // The revision is sent as its decimal string; for example, 12 becomes "12".
        params.put("version", new Integer(aResult.getVppRevision()).toString());
        params.put("projectId", aResult.getProjectId());
        ServerConnection c = ServerFactoryHolder.getFactory().getConnection();
        // Without a connection from the factory nothing is sent and the update counts as failed.
        if (c == null) {
            return false;
        }
        return c.execute(connection.getUrl(), params);
    }
}
