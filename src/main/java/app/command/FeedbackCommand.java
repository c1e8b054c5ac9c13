/*
 * Handles FEEDBACK by calling onCommit on the main frame and then replying with a null payload;
 * the request data is not read.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class FeedbackCommand implements CommandProcessor2 {

    public static final String ID = "FEEDBACK";

    /**
     * {@inheritDoc}
     */
    public String getKey() {
        return ID;
    }

    /**
     * {@inheritDoc}
     */
    public String process(Command command) {
        command.onSent();
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    /**
     * {@inheritDoc}
     */
    public void execute(Session session, String data, String requestKey) {
        // onCommit runs on the calling thread before the reply, so the peer is answered only once
        // it returns.
        AppContext.getInstance().getFrame().onCommit();
        session.sendResponse(requestKey, null);
    }
}
