package app.command;

import app.command.args.FieldCodec;
import app.events3.OpenTeamworkEvent;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class OpenCurrentProjectForTeamworkAction implements CommandProcessor2 {
    public static final String ACTION_ID = "OPEN_CURRENT_SELECTED_PROJECT_FOR_TEAMWORK";
    @Override
    public String getKey() {
        return ACTION_ID;
    }

    @Override
    public String process(Command commandData) {
        // Blocks with no timeout until the event completes. The command must be an
        // OpenTeamworkEvent, or the cast throws. The canceled result becomes the returned payload.
        boolean canceled = ((OpenTeamworkEvent) commandData).untimedWait();
        String s = FieldCodec.booleanToString(canceled);
        commandData.onSent();
        return s;
    }

    @Override
    public void handleResponse(Command commandData, String s) {
        commandData.onAcknowledged();
    }

    /**执行*/
    @Override
    public void execute(Session sessionImpl, String commandText, String responderText) {
        sessionImpl.sendResponse(responderText,null);
    }
}
