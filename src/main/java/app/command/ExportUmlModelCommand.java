/*
 * Handles EXPORT_UML_MODEL by calling exportModel on the main frame and then answering with a null
 * payload; the request data is ignored.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command to export the UML model
 */
public class ExportUmlModelCommand implements CommandProcessor2 {

    public static final String ID = "EXPORT_UML_MODEL";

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
        // The reply is sent only after exportModel returns, so a failure there leaves the request
        // unanswered.
        AppContext.getInstance().getFrame().exportModel();
        session.sendResponse(requestKey, null);
    }
}
