/*
 * Handles FIND by calling zoomIn on the main frame and replying with a null payload; the request
 * data is not read.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class FindCommand implements CommandProcessor2 {

    public static final String ID = "FIND";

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
        // Nothing is serialised for the outgoing request; process only flags it as sent.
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
        AppContext.getInstance().getFrame().zoomIn();
        session.sendResponse(requestKey, null);
    }
}
