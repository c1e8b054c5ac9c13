/*
 * Asks the teamwork server to cancel a project update for a session: builds the request fields,
 * posts them over a connection from the shared factory, and logs the outcome.
 */
package app.teamwork;

import java.util.Hashtable;

import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.net.session.ServerFactoryHolder;
import app.connection.ServerConnection;
import app.util.Logger;

public class UpdateCanceller implements TeamworkConstants{

    public void cancelUpdateProject(String sessionId, ServerContext serverContext, String projectId2) {
        Logger.debug("--- cancelUpdateProject ---");

        // A missing session or project id returns without contacting the server; a missing
        // connection or a false reply from postCheck is only logged, never reported to the caller.
        if (sessionId == null || projectId2 == null)
            return;

        //create params map
        Hashtable params = new Hashtable();
        params.put("actionType", "43");
        params.put("sessionId", sessionId);
        params.put("projectId", projectId2);

        //send data
        ServerConnection connection = ServerFactoryHolder.getFactory().getConnection();
        if (connection == null) {
            Logger.error(getClass().getName() + " : Cannot get connection.");
            return;
        }
        boolean b = connection.postCheck(serverContext.getServerUrl(), params);

        Logger.log("b " + b);

        if (!b) {
            Logger.error(getClass().getName() + " : Cancel update project fail.");
        }

    }

}
