/*
 * Handles CONFIGURE_DEFAULT_TAGGED_VALUES by calling hideGuides on the main frame, on the thread
 * that runs execute, and replying to the request key with a null payload; the request data is
 * ignored.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ConfigureDefaultTaggedValuesCommand implements CommandProcessor2 {

    public static final String ID = "CONFIGURE_DEFAULT_TAGGED_VALUES";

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
        // The outgoing request has no body, so only its sent state is updated.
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
        AppContext.getInstance().getFrame().hideGuides();
        session.sendResponse(requestKey, null);
    }
}
