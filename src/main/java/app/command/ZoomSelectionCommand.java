/*
 * Handles ZOOM_SELECTION by parsing the argument as a whole percentage, setting the active
 * diagram's zoom to that value divided by 100, then replying with null.
 */
package app.command;

import app.core2.AppContext;
import app.diagram9.DiagramManager;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ZoomSelectionCommand implements CommandProcessor2 {
    public static final String NAME = "ZOOM_SELECTION";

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
        int zoom = Integer.parseInt(argument);
        DiagramManager cache = AppContext.getInstance().getCache();
        // Dividing by 100.0 keeps the fraction: 150 becomes 1.5 and 75 becomes 0.75.
        cache.setActiveDiagramZoom(zoom / 100.0);
        session.sendResponse(message, null);
    }
}
