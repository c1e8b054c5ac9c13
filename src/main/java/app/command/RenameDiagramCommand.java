package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.events3.RenameDiagramEvent;

/**
 * Handler for RENAME_DIAGRAM; the outgoing side sends the diagram's id and its new name.
 */
public class RenameDiagramCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "RENAME_DIAGRAM";

    public String getKey() {
        return COMMAND_NAME;
    }

    public String process(Command command) {
        RenameDiagramEvent event = (RenameDiagramEvent)command;
        // The value is "<diagram id>;<name>", e.g. "12;Main", so a name containing ';' splits
        // ambiguously.
        String response = event.getDiagramId() + ";" + event.getNewName();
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
