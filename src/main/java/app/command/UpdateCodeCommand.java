/*
 * Handles UPDATE_CODE by calling runUpdateCode on the pages object from AppContext, ignoring the
 * argument, and then replying with a null value. When sent it carries no payload, and
 * handleResponse only acknowledges.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class UpdateCodeCommand implements CommandProcessor2 {
    public static final String NAME = "UPDATE_CODE";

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
        AppContext.getInstance().getPages().runUpdateCode();
        session.sendResponse(message, null);
    }
}
