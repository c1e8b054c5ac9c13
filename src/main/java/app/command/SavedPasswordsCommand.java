/*
 * Handles SAVED_PASSWORDS by calling showTrace on the application frame and replying with no
 * payload; the command text is ignored, and process and handleResponse only mark the command sent
 * and acknowledged.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.core2.AppContext;

public class SavedPasswordsCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "SAVED_PASSWORDS";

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
        AppContext.getInstance().getFrame().showTrace();
        session.sendResponse(commandId, null);
    }
}
