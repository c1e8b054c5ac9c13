/*
 * Carries the BLOCK_UI state outward: process reads isBlocked from the BlockUiEvent and returns it
 * encoded by FieldCodec.booleanToString, after marking the command sent. The reply is ignored
 * apart from onAcknowledged. An incoming BLOCK_UI request is answered with a null value and has no
 * other effect.
 */
package app.command;

import app.command.args.FieldCodec;
import app.events3.BlockUiEvent;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class BlockUiCommand implements CommandProcessor2 {
    public static final String NAME = "BLOCK_UI";

    public String getKey() {
        return NAME;
    }

    /**
     * The command must be a BlockUiEvent. The payload is only the encoded blocked flag.
     */
    public String process(Command command) {
        BlockUiEvent uc = (BlockUiEvent)command;
        String tmp = FieldCodec.booleanToString(uc.isBlocked());
        command.onSent();
        return tmp;
    }

    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    public void execute(Session session, String argument, String message) {
        session.sendResponse(message, null);
    }
}
