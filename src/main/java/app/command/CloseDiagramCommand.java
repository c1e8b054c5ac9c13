/*
 * Carries CLOSE_DIAGRAM in both directions. Outgoing, the CloseDiagramEvent's diagram id becomes
 * the payload. Incoming, execute parses that text back into an int and calls closeDiagram on the
 * DiagramManager before replying with null.
 */
package app.command;

import app.core2.AppContext;
import app.diagram9.DiagramManager;
import app.events3.CloseDiagramEvent;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class CloseDiagramCommand implements CommandProcessor2 {
    public static final String NAME = "CLOSE_DIAGRAM";

    public String getKey() {
        return NAME;
    }

    /**
     * The command must be a CloseDiagramEvent. The payload is the diagram id as text.
     */
    public String process(Command command) {
        CloseDiagramEvent e = (CloseDiagramEvent)command;
        String tmp = String.valueOf(e.getDiagramId());
        command.onSent();
        return tmp;
    }

    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    public void execute(Session session, String argument, String message) {
        // A non-numeric argument makes Integer.parseInt throw, so no diagram is closed and no
        // reply is sent.
        int diagramId = Integer.parseInt(argument);
        DiagramManager cache = AppContext.getInstance().getCache();
        cache.closeDiagram(diagramId);
        session.sendResponse(message, null);
    }
}
