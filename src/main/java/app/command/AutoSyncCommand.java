/*
 * Handles AUTO_SYNC by reading the whole command text as a boolean through FieldCodec.isTrue,
 * passing it to the frame's setAutoSave, and then replying with no payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import app.core2.AppContext;

public class AutoSyncCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "AUTO_SYNC";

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
        // The full string is tested here, not a token split from it, so the text must hold just
        // the flag.
        boolean autoSave = FieldCodec.isTrue(commandString);
        AppContext.getInstance().getFrame().setAutoSave(autoSave);
        session.sendResponse(commandId, null);
    }
}
