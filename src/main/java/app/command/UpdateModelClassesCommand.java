/*
 * Handles UPDATE_MODEL_CLASSES by passing the raw argument to importFile on the pages object from
 * AppContext and then replying with a null value. As a sender it carries no payload and only
 * acknowledges the reply.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class UpdateModelClassesCommand implements CommandProcessor2 {
    public static final String NAME = "UPDATE_MODEL_CLASSES";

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
        AppContext.getInstance().getPages().importFile(argument);
        session.sendResponse(message, null);
    }
}
