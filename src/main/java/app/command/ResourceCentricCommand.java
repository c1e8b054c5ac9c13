/*
 * Handles RESOURCE_CENTRIC by reading the whole command text as a boolean through
 * FieldCodec.isTrue, passing it to the frame's setMarkers, and then replying with no payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import app.core2.AppContext;

public class ResourceCentricCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "RESOURCE_CENTRIC";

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
        boolean resourceCentric = FieldCodec.isTrue(commandString);
        // The flag comes from the full string rather than a token, so the text must hold just the
        // flag.
        AppContext.getInstance().getFrame().setMarkers(resourceCentric);
        session.sendResponse(commandId, null);
    }
}
