/*
 * Handles TEXT_ANTI_ALIASING by reading the whole command text as a boolean through
 * FieldCodec.isTrue, passing it to the frame's setSnapEnabled, and then replying with no payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import app.core2.AppContext;

public class TextAntiAliasingCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "TEXT_ANTI_ALIASING";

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
        boolean snap = FieldCodec.isTrue(commandString);
        // The flag read above is the only input and switches the frame's snap setting on or off.
        AppContext.getInstance().getFrame().setSnapEnabled(snap);
        session.sendResponse(commandId, null);
    }
}
