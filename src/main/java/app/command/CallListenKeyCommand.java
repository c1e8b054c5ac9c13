/*
 * Sends CALL_LISTEN_KEY with a CallListenEvent's key code and modifiers, and writes the peer's
 * answer back into that event. handleResponse takes the first token of the reply, parses it as an
 * int, and stores it with setX before calling onAcknowledged. Incoming requests with this name get
 * a null reply.
 */
package app.command;

import app.command.args.FieldCodec;
import app.events3.CallListenEvent;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class CallListenKeyCommand implements CommandProcessor2 {
    public static final String NAME = "CALL_LISTEN_KEY";

    public String getKey() {
        return NAME;
    }

    /**
     * The command must be a CallListenEvent. The payload has the form "<keyCode>;<modifiers>".
     */
    public String process(Command command) {
        CallListenEvent cle = (CallListenEvent)command;
        StringBuffer tmp = new StringBuffer();
        tmp.append(cle.getKeyCode());
        tmp.append(";");
        tmp.append(cle.getModifiers());
        command.onSent();
        return tmp.toString();
    }

    public void handleResponse(Command command, String response) {
        StringBuffer str = new StringBuffer(response);
        // Integer.parseInt throws NumberFormatException on a non-numeric first token, and then
        // neither setX nor onAcknowledged is reached.
        int rc = Integer.parseInt(FieldCodec.nextToken(str));
        CallListenEvent cle = (CallListenEvent)command;
        cle.setX(rc);
        command.onAcknowledged();
    }

    public void execute(Session session, String argument, String message) {
        session.sendResponse(message, null);
    }
}
