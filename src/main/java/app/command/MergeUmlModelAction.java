/*
 * Handles an incoming command by calling applyEdit on the application frame and then replying with
 * no payload. Outgoing commands of this type are only marked sent and acknowledged.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class MergeUmlModelAction implements CommandProcessor2 {
    public static final String ACTION_ID = "MERGE_UML_MODEL";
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
        // The frame call finishes before the reply is sent, and the command text is never read.
        AppContext.getInstance().getFrame().applyEdit();
        sessionImpl.sendResponse(responderText,null);
    }
}
