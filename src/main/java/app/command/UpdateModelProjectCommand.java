/*
 * Handles UPDATE_MODEL_PROJECT by calling createProject on the pages object from AppContext,
 * ignoring the argument, then replying with a null value. Sending carries no payload, and
 * handleResponse only acknowledges.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class UpdateModelProjectCommand implements CommandProcessor2 {
    public static final String NAME = "UPDATE_MODEL_PROJECT";

    public String getKey() {
        return NAME;
    }

    public String process(Command command) {
        command.onSent();
        return null;
    }

    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    public void execute(Session session, String argument, String message) {
        AppContext.getInstance().getPages().createProject();
        session.sendResponse(message, null);
    }
}
