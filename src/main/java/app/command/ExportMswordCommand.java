/*
 * Handles EXPORT_MSWORD by calling cutSelection on the main frame and replying with a null
 * payload; the request data is not read.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ExportMswordCommand implements CommandProcessor2 {

    public static final String ID = "EXPORT_MSWORD";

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
        // The frame call runs on the thread that invoked execute, before the reply is sent.
        AppContext.getInstance().getFrame().cutSelection();
        session.sendResponse(requestKey, null);
    }
}
