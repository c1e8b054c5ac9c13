/*
 * Acknowledges a menu-visibility-changed command. execute only sends an empty reply, and outgoing
 * commands of this type carry no payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;

public class MenuVisibleChangedAction implements CommandProcessor2 {
    public static final String ACTION_ID = "MENU_VISIBLE_CHANGED";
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
        // The command text is never read, and the reply carries a null payload.
        sessionImpl.sendResponse(responderText,null);
    }
}
