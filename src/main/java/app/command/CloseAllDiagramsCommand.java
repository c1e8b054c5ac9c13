/*
 * Handles CLOSE_ALL_DIAGRAMS by calling closeAllDiagrams on the DiagramManager from AppContext;
 * execute does not use the argument or the message. As a sender it carries no payload, and
 * handleResponse only marks the command acknowledged.
 */
package app.command;

import app.core2.AppContext;
import app.diagram9.DiagramManager;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class CloseAllDiagramsCommand implements CommandProcessor2 {
    public static final String NAME = "CLOSE_ALL_DIAGRAMS";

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
        DiagramManager cache = AppContext.getInstance().getCache();
        cache.closeAllDiagrams();
    }
}
