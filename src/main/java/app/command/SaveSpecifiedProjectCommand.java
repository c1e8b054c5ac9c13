/*
 * Handles SAVE_SPECIFIED_PROJECT by taking the first token of the command text, resolving it
 * through ModelController.resolveModelPath, saving the project under the resulting path with the
 * pages' saveProjectAs, and then replying with no payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import app.core2.AppContext;
import app.diagram9.ModelController;

public class SaveSpecifiedProjectCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "SAVE_SPECIFIED_PROJECT";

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
        // Only the first token is used, and any later tokens in the text are ignored.
        String path = ModelController.resolveModelPath(data, false);
        AppContext.getInstance().getPages().saveProjectAs(path);
        session.sendResponse(commandId, null);
    }
}
