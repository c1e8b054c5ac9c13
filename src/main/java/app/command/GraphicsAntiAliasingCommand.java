/*
 * Handles GRAPHICS_ANTI_ALIASING by reading the whole command text as a boolean through
 * FieldCodec.isTrue, passing it to the frame's setGridEnabled, and then replying with no payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import app.core2.AppContext;

public class GraphicsAntiAliasingCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "GRAPHICS_ANTI_ALIASING";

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
        boolean rightToLeft = FieldCodec.isTrue(commandString);
        // The flag read above is the only input and switches the frame's grid setting on or off.
        AppContext.getInstance().getFrame().setGridEnabled(rightToLeft);
        session.sendResponse(commandId, null);
    }
}
