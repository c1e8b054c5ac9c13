/*
 * Maps a one-letter code in the request to a main-frame action, 'a' showing the status bar and 'b'
 * the sidebar, then replies with a null payload; the sending side only marks the command sent and
 * acknowledged.
 */
package app.command;

import app.core2.AppContext;
import app.core2.MainFrame;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ExportCommand implements CommandProcessor2 {

    private static final char OP_1 = 'a';

    private static final char OP_2 = 'b';

    public static final String ID = "EXPORT";

    /**
     * {@inheritDoc}
     */
    public String getKey() {
        return ID;
    }

    /**
     * {@inheritDoc}
     */
    public String process(Command command) {
        command.onSent();
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    /**
     * {@inheritDoc}
     */
    public void execute(Session session, String data, String requestKey) {
        // Only the first character counts; empty data throws before the reply, and any other
        // letter falls through the switch with no action but still gets a reply.
        char c = data.charAt(0);
        MainFrame mainframe = AppContext.getInstance().getFrame();
        switch(c) {
        case 97: // 'a'
            mainframe.showStatusBar();
            break;

        case 98: // 'b'
            mainframe.showSidebar();
            break;
        }
        session.sendResponse(requestKey, null);
    }
}
