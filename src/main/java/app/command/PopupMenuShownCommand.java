package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import app.events3.PopupMenuShownEvent;

/**
 * Handler for POPUP_MENU_SHOWN; the outgoing side blocks until the event resolves and reports the
 * result.
 */
public class PopupMenuShownCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "POPUP_MENU_SHOWN";

    public String getKey() {
        return COMMAND_NAME;
    }

    public String process(Command command) {
        // Blocks with no timeout; the cast requires the command to be a PopupMenuShownEvent.
        boolean shown = ((PopupMenuShownEvent)command).isShown();
        String response = FieldCodec.booleanToString(shown);
        // Marked sent only after the wait, so it is not reported sent while still pending.
        command.onSent();
        return response;
    }

    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    public void execute(Session session, String commandString, String commandId) {
        session.sendResponse(commandId, null);
    }
}
