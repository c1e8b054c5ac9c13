/*
 * Handles REPORT by reading the first character of the command text as an action letter, calling
 * one frame method for it, and then replying with no payload. The letters cover creating a
 * diagram, model or project, hiding the outline, and showing or hiding the console and the log.
 * Empty text throws at charAt before any reply is sent.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.core2.AppContext;
import app.core2.MainFrame;

public class ReportCommand implements CommandProcessor2 {
    private static final char CASE_A = 'a';
    private static final char CASE_B = 'b';
    private static final char CASE_D = 'd';
    private static final char CASE_E = 'e';
    private static final char CASE_F = 'f';
    private static final char CASE_G = 'g';
    private static final char CASE_H = 'h';
    private static final char CASE_I = 'i';
    public static final String COMMAND_NAME = "REPORT";

    public String getKey() {
        return COMMAND_NAME;
    }

    public String process(Command command) {
        command.onSent();
        return null;
    }

    /**
     * Like the other handlers here, this calls onAcknowledged on response.
     */
    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    public void execute(Session session, String commandString, String commandId) {
        char action = commandString.charAt(0);
        MainFrame frame = AppContext.getInstance().getFrame();
        // 'a' is newDiagram, 'b' newModel, 'd' newProject and 'e' hideOutline; 'f' and 'g' show
        // and hide the console, while 'h' and 'i' hide and show the log. 'c' and any other letter
        // fall to default and do nothing but still get the reply.
        switch (action) {
            case CASE_A:
                frame.newDiagram();
                break;
            case CASE_B:
                frame.newModel();
                break;
            case CASE_D:
                frame.newProject();
                break;
            case CASE_E:
                frame.hideOutline();
                break;
            case CASE_F:
                frame.showConsole();
                break;
            case CASE_G:
                frame.hideConsole();
                break;
            case CASE_H:
                frame.hideLog();
                break;
            case CASE_I:
                frame.showLog();
                break;
            default:
                break;
        }
        session.sendResponse(commandId, null);
    }
}
