/*
 * Handles PRINT by reading the first character of the command text and calling the frame's
 * showDiagramPane for 'a' or hideDiagramPane for 'b', then replying with no payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.core2.AppContext;
import app.core2.MainFrame;

public class PrintCommand implements CommandProcessor2 {
    private static final char CASE_A = 'a';
    private static final char CASE_B = 'b';
    public static final String COMMAND_NAME = "PRINT";

    public String getKey() {
        return COMMAND_NAME;
    }

    public String process(Command command) {
        command.onSent();
        return null;
    }

    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    public void execute(Session session, String commandString, String commandId) {
        char action = commandString.charAt(0);
        MainFrame frame = AppContext.getInstance().getFrame();
        // Any other letter does nothing but still gets the reply; empty text throws at charAt
        // before any reply is sent.
        switch (action) {
            case CASE_A:
                frame.showDiagramPane();
                break;
            case CASE_B:
                frame.hideDiagramPane();
                break;
            default:
                break;
        }
        session.sendResponse(commandId, null);
    }
}
