package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import app.events3.PopupMenuShownEvent;

/**
 * Handler for POPUP_MENU_SHOWN; the outgoing side reports whether the pop-up menu is shown.
 */
public class PopupMenuShownCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "POPUP_MENU_SHOWN";

    public String getKey() {
        return COMMAND_NAME;
    }

    public String process(Command command) {
        // The cast requires the command to be a PopupMenuShownEvent.
        boolean shown = ((PopupMenuShownEvent)command).isShown();
        String response = FieldCodec.booleanToString(shown);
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
