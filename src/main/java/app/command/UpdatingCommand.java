package app.command;

import app.command.args.FieldCodec;
import app.events3.UpdatingEvent;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class UpdatingCommand implements CommandProcessor2 {
    public static final String NAME = "UPDATING";

    public String getKey() {
        return NAME;
    }

    /**
     * The command must be an UpdatingEvent, or the cast throws. The payload is only the encoded
     * updating flag.
     */
    public String process(Command command) {
        UpdatingEvent uc = (UpdatingEvent)command;
        String tmp = FieldCodec.booleanToString(uc.isUpdating());
        command.onSent();
        return tmp;
    }

    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    /**
     * Incoming UPDATING messages carry no action and are only acknowledged.
     */
    public void execute(Session session, String argument, String message) {
        session.sendResponse(message, null);
    }
}
