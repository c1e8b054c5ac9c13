/*
 * Handles SHOW_SHAPES_CONTENTS by reading the whole command text as a boolean through
 * FieldCodec.isTrue, passing it to the frame's setRulerEnabled, and then replying with no payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import app.core2.AppContext;

public class ShowShapesContentsCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "SHOW_SHAPES_CONTENTS";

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
        boolean rulerVisible = FieldCodec.isTrue(commandString);
        // The flag read above is the only input and switches the frame's ruler setting on or off.
        AppContext.getInstance().getFrame().setRulerEnabled(rulerVisible);
        session.sendResponse(commandId, null);
    }
}
