/*
 * Handles SAVE_PROJECT by calling saveProject on the application's pages and replying with no
 * payload; the command text is ignored, and process and handleResponse only mark the command sent
 * and acknowledged.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.core2.AppContext;

public class SaveProjectCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "SAVE_PROJECT";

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
        AppContext.getInstance().getPages().saveProject();
        session.sendResponse(commandId, null);
    }
}
