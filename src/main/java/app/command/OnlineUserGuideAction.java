/*
 * Handles an incoming command by calling clearDrawing on the application frame and then sending an
 * empty reply. Outgoing commands are only marked sent and later acknowledged.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class OnlineUserGuideAction implements CommandProcessor2 {

    public static final String ACTION_ID = "ONLINE_USER_GUIDE";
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

        // The drawing is cleared before the reply, and the command text is not read.
        AppContext.getInstance().getFrame().clearDrawing();

        sessionImpl.sendResponse(responderText,null);
    }
}
