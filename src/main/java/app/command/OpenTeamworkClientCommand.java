/*
 * Handles OPEN_TEAMWORK_CLIENT by taking the first token of the command text and handing it to an
 * OpenTeamworkClientTask, which passes it to the pages' openTeamworkClient; the reply carries no
 * payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import javax.swing.SwingUtilities;

public class OpenTeamworkClientCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "OPEN_TEAMWORK_CLIENT";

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
        String data = FieldCodec.nextToken(new StringBuffer(commandString));
        Runnable task = new OpenTeamworkClientTask(data);
        // On the event thread the task runs before the reply is sent; from any other thread it is
        // queued, so the reply can go out before the client opens.
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        }
        else {
            SwingUtilities.invokeLater(task);
        }
        session.sendResponse(commandId, null);
    }
}
