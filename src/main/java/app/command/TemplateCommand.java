/*
 * Handles TEMPLATE by dispatching on the argument's first character: 'a' calls onIdle and 'b'
 * calls onFocusGained on the MainFrame, and any other character does nothing. Every call that
 * reaches the end replies with a null value.
 */
package app.command;

import app.core2.AppContext;
import app.core2.MainFrame;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class TemplateCommand implements CommandProcessor2 {
    private static final char KEY_A = 'a';
    private static final char KEY_B = 'b';

    public static final String NAME = "TEMPLATE";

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
        // An empty argument makes charAt(0) throw before any reply is sent.
        char key = argument.charAt(0);
        AppContext ctx = AppContext.getInstance();
        MainFrame frame = ctx.getFrame();
        switch (key) {
            case KEY_A:
                frame.onIdle();
                break;
            case KEY_B:
                frame.onFocusGained();
                break;
        }
        session.sendResponse(message, null);
    }
}
