/*
 * Handles SHOW_EXTRA_RESOURCES by reading the whole command text as a boolean through
 * FieldCodec.isTrue, passing it to the frame's setHighlight, and then replying with no payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import app.core2.AppContext;

public class ShowExtraResourcesCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "SHOW_EXTRA_RESOURCES";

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
        boolean highlight = FieldCodec.isTrue(commandString);
        // The flag comes from the full string rather than a token, so the text must hold just the
        // flag.
        AppContext.getInstance().getFrame().setHighlight(highlight);
        session.sendResponse(commandId, null);
    }
}
