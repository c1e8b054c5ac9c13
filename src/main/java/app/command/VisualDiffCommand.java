/*
 * Handles VISUAL_DIFF by calling showErrors on the MainFrame from AppContext, ignoring the
 * argument, then replying with a null value. Sending carries no payload, and handleResponse only
 * calls onAcknowledged.
 */
package app.command;

import app.core2.AppContext;
import app.core2.MainFrame;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class VisualDiffCommand implements CommandProcessor2 {
    public static final String NAME = "VISUAL_DIFF";

    public String getKey() {
        return NAME;
    }

    public String process(Command command) {
        command.onSent();
        return null;
    }

    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    public void execute(Session session, String argument, String message) {
        MainFrame frame = AppContext.getInstance().getFrame();
        frame.showErrors();
        session.sendResponse(message, null);
    }
}
