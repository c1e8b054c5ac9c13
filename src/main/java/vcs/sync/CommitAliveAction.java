/*
 * On each action event, posts one message with action type 44, the session id and the project id
 * to the session's server URL. CommitSession.createActionListener builds it, so each instance is
 * tied to one session and one project.
 */
package vcs.sync;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import app.checkin.serial.ProjectVersionInfo;
import app.net.session.ServerFactoryHolder;
import app.connection.ServerConnection;
import app.util.Logger;

class CommitAliveAction implements ActionListener {
    final ProjectVersionInfo project;
    final CommitSession session;

    CommitAliveAction(CommitSession commitSession, ProjectVersionInfo projectVersionInfo) {
        session = commitSession;
        project = projectVersionInfo;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        ServerConnection sv = ServerFactoryHolder.getFactory().getConnection();
        Logger.debug("SendCommitAliveMessageAction actionPerformed ");
        Hashtable params = new Hashtable();
        params.put("actionType", "44");
        params.put("sessionId", session.sessionId);
        params.put("projectId", project.getProjectId());

        // Only a false result from sendMessage is acted on, and only by a warning; nothing is
        // retried or thrown.
        boolean b = sv.sendMessage(session.connection.getServerUrl(), params);
        Logger.debug("b " + b);
        if (!b) {
            Logger.warn(getClass().getName() + " : SendCommitAliveMessageAction fail.");
        }
    }
}
