/*
 * Handles an incoming command by calling endDraw on the application frame and then replying with
 * no payload. Outgoing commands of this type are only marked sent and acknowledged.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class MouseGesturesAction2 implements CommandProcessor2 {
    public static final String ACTION_ID = "MOUSE_GESTURES";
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
        // The frame call runs before the reply, and nothing from the command text is used.
        AppContext.getInstance().getFrame().endDraw();
        sessionImpl.sendResponse(responderText,null);
    }
}
