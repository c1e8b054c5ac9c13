/*
 * Selects a model element on request: execute wraps the received string into a one-element path
 * for the selection handler's selectElements, then sends a null reply for the request id; outgoing
 * commands carry no payload.
 */
package sync.actions;

import app.core.IdeSession;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class SelectModelAction implements CommandProcessor2 {
    public static final String ID = "cyravio.SelectModel";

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
        Object[] path = new String[] { plainPackage };
        IdeSession.getInstance().getSelectionHandler().selectElements(path);
        s.sendResponse(id, null);
    }
}
