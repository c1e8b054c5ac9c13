/*
 * Handles CLOSE_VIEW by parsing the argument as an int id and passing it to deleteDiagramItem on
 * the DiagramManager from AppContext; execute makes no call on the session. Sending carries no
 * payload, and the reply only triggers onAcknowledged.
 */
package app.command;

import app.core2.AppContext;
import app.diagram9.DiagramManager;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class CloseViewCommand implements CommandProcessor2 {
    public static final String NAME = "CLOSE_VIEW";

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
        int viewId = Integer.parseInt(argument);
        DiagramManager cache = AppContext.getInstance().getCache();
        cache.deleteDiagramItem(viewId);
    }
}
