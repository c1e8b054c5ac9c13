/*
 * Handles the ALIGN_GRID request. execute decodes the argument as a boolean with
 * FieldCodec.isTrue, stores it through setActiveDiagramFlag on the DiagramManager from AppContext,
 * and replies with a null value. As a sender it carries no payload, and handleResponse only marks
 * the command acknowledged.
 */
package app.command;

import app.command.args.FieldCodec;
import app.core2.AppContext;
import app.diagram9.DiagramManager;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class AlignGridCommand implements CommandProcessor2 {
    public static final String NAME = "ALIGN_GRID";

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
        boolean flag = FieldCodec.isTrue(argument);
        DiagramManager cache = AppContext.getInstance().getCache();
        cache.setActiveDiagramFlag(flag);
        session.sendResponse(message, null);
    }
}
