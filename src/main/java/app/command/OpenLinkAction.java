/*
 * Handles an incoming command by calling showGrid on the application frame and then sending an
 * empty reply. Outgoing commands are only marked sent and acknowledged.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class OpenLinkAction implements CommandProcessor2 {
    public static final String ACTION_ID = "OPEN_LINK";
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

    /**执行*/
    @Override
    public void execute(Session sessionImpl, String commandText, String responderText) {
        // The grid call runs before the reply, and nothing is read from the command text.
        AppContext.getInstance().getFrame().showGrid();
        sessionImpl.sendResponse(responderText,null);
    }
}
