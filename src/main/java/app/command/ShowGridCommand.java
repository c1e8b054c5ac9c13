/*
 * Handles SHOW_GRID by reading the whole command text as a boolean through FieldCodec.isTrue,
 * passing it to the cache's setGridVisible, and then replying with no payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import app.core2.AppContext;

public class ShowGridCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "SHOW_GRID";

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
        boolean show = FieldCodec.isTrue(commandString);
        // This setting goes to the cache, not the frame, and the flag is the only input.
        AppContext.getInstance().getCache().setGridVisible(show);
        session.sendResponse(commandId, null);
    }
}
