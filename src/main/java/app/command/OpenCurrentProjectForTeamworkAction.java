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
        // The command must be an OpenTeamworkEvent, or the cast throws. Whether the current
        // project is opened from its default path becomes the returned payload.
        boolean fromCurrent = ((OpenTeamworkEvent) commandData).isFromCurrent();
        String s = FieldCodec.booleanToString(fromCurrent);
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
