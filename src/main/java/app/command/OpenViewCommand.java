/*
 * Handles OPEN_VIEW by reading four tokens from the command text, three as integers and one as a
 * character, passing them to the cache's setShapeStyle, and then replying with no payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import app.core2.AppContext;

public class OpenViewCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "OPEN_VIEW";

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
        char arg2 = FieldCodec.nextToken(buffer).charAt(0);
        int arg3 = Integer.parseInt(FieldCodec.nextToken(buffer));
        int arg4 = Integer.parseInt(FieldCodec.nextToken(buffer));
        // The character token moves to the front, so tokens 3, x, 10, 20 become setShapeStyle('x',
        // 3, 10, 20). A missing or non-numeric token throws before this call and before the reply.
        AppContext.getInstance().getCache().setShapeStyle(arg2, arg1, arg3, arg4);
        session.sendResponse(commandId, null);
    }
}
