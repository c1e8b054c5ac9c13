/*
 * When the finish step runs, posts a cancel request for the current session's sync to that
 * session's server, sending an action type and the session id, and logs whether the server
 * accepted it.
 */
package app.net.session;

import java.util.Hashtable;

import app.checkin.serial.ServerContext;
import app.commit.FinishAction;
import app.util.Logger;

public class CancelSyncTask extends FinishAction {
    public CancelSyncTask(VptsRepository factory) {
        this.context = factory;
    }

    @Override
    protected void onFinish() {
        // The session is looked up at finish time, not when the task is built.
        SessionInfo session = context.getContext().getCurrentSession();
        ServerContext userRightInfo = session.toUserRight();

        String sessionId = session.getSessionId();
        Hashtable props = new Hashtable();
        props.put("actionType", "55");
        props.put("sessionId", sessionId);
        boolean cancelled = ServerFactoryHolder.getFactoryFor(userRightInfo).getFactory().execute(userRightInfo.getUrl(), props);
        Logger.log("CancelSyncPattern " + cancelled);
    }

    private final VptsRepository context;
}
