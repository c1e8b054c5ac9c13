package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.events3.ShowViewEvent;

/**
 * Handler for SHOW_VIEW; the outgoing side sends the one-letter key of the view to show.
 */
public class ShowViewCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "SHOW_VIEW";

    public String getKey() {
        return COMMAND_NAME;
    }

    public String process(Command command) {
        // The cast requires a ShowViewEvent; the payload is its one-letter view key.
        char view = ((ShowViewEvent)command).getViewKey();
        // Uses String.valueOf, not FieldCodec, unlike POPUP_MENU_SHOWN.
        String response = String.valueOf(view);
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
