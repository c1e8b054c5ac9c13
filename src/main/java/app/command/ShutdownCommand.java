/*
 * Handles SHUTDOWN by calling onStart on the application context itself rather than on its frame,
 * then replying with no payload; the command text is ignored, and process and handleResponse only
 * mark the command sent and acknowledged.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.core2.AppContext;

public class ShutdownCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "SHUTDOWN";

    public String getKey() {
        return COMMAND_NAME;
    }

    public String process(Command command) {
        command.onSent();
        return null;
    }

    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    public void execute(Session session, String commandString, String commandId) {
        AppContext.getInstance().onStart();
        session.sendResponse(commandId, null);
    }
}
