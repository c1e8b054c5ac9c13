/*
 * Handles an incoming command by calling snapToGrid on the application frame and then replying
 * with no payload. Outgoing commands of this type carry no payload of their own.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class OpenBookmarkDialogAction implements CommandProcessor2 {
    public static final String ACTION_ID = "OPEN_BOOKMARK_DIALOG";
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
        // The frame call completes before the reply is sent, and the command text is unused.
        AppContext.getInstance().getFrame().snapToGrid();
        sessionImpl.sendResponse(responderText,null);
    }
}
