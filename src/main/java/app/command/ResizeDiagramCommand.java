/*
 * Handles RESIZE_DIAGRAM by parsing three integer tokens from the command text and passing them,
 * in order, to the cache's updateDiagramBounds, then replying with no payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import app.core2.AppContext;

public class ResizeDiagramCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "RESIZE_DIAGRAM";

    public String getKey() {
        return COMMAND_NAME;
    }

    public String process(Command command) {
        command.onSent();
        return null;
    }

    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    public void execute(Session session, String commandString, String commandId) {
        StringBuffer buffer = new StringBuffer(commandString);
        int arg1 = Integer.parseInt(FieldCodec.nextToken(buffer));
        int arg2 = Integer.parseInt(FieldCodec.nextToken(buffer));
        int arg3 = Integer.parseInt(FieldCodec.nextToken(buffer));
        // Tokens 5, 100, 80 give updateDiagramBounds(5, 100, 80); a missing or non-numeric token
        // throws before this call and before the reply is sent.
        AppContext.getInstance().getCache().updateDiagramBounds(arg1, arg2, arg3);
        session.sendResponse(commandId, null);
    }
}
