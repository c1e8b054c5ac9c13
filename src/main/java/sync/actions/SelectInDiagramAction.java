/*
 * Shows a model element in a diagram on request: execute passes the received string as a
 * one-element path to the selection handler's showInDiagram and then replies with null for the
 * request id.
 */
package sync.actions;

import app.core.IdeSession;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class SelectInDiagramAction implements CommandProcessor2 {
    public static final String ID = "cyravio.SelectInDiagram";

    public String getKey() {
        return ID;
    }

    public String process(Command command) {
        command.onSent();
        return null;
    }

    public void handleResponse(Command c, String value) {
        c.onAcknowledged();
    }

    public void execute(Session s, String plainPackage, String id) {
        IdeSession.getInstance().getSelectionHandler().showInDiagram(new String[] { plainPackage });
        s.sendResponse(id, null);
    }
}
