/*
 * Handles a request that sets the cached active diagram. execute reads a view id and a flag from
 * the command text, passes both to the application cache, and replies with no payload.
 */
package app.command;

import app.command.args.FieldCodec;
import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ActivateViewAction implements CommandProcessor2 {
    public static final String ACTION_ID = "ACTIVATE_VIEW";

    @Override
    public String getKey() {
        return ACTION_ID;
    }

    @Override
    public String process(Command commandData) {
        commandData.onSent();
        return null;
    }

    @Override
    public void handleResponse(Command commandData, String s) {
        commandData.onAcknowledged();
    }

    @Override
    public void execute(Session sessionImpl, String commandText, String responderText) {
        StringBuffer buffer = new StringBuffer(commandText);
        String s = FieldCodec.nextToken(buffer);
        // Integer.parseInt throws NumberFormatException when the first token is not a decimal int,
        // so the cache is not touched and no reply is sent.
        int viewId = Integer.parseInt(s);
        s = FieldCodec.nextToken(buffer);
        // The second token is read only after the first has been taken from the buffer, so the two
        // fields must arrive in this order.
        boolean flag = FieldCodec.isTrue(s);

        AppContext.getInstance().getCache().setActiveDiagram(viewId,flag);

        sessionImpl.sendResponse(responderText,null);
    }
}
