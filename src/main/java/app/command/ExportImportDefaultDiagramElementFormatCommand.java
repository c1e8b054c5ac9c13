/*
 * Maps a one-letter request code to a window action on the main frame, 'a' minimizing all windows
 * and 'b' cascading them, then replies with a null payload; outgoing, the command is only flagged
 * sent and acknowledged.
 */
package app.command;

import app.core2.AppContext;
import app.core2.MainFrame;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ExportImportDefaultDiagramElementFormatCommand implements CommandProcessor2 {

    private static final char OP_1 = 'a';

    private static final char OP_2 = 'b';

    public static final String ID = "EXPORT_IMPORT_DEFAULT_DIAGRAM_ELEMENT_FORMAT";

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
        // Only the first character is read; empty data makes charAt throw so no reply is sent, and
        // other letters change nothing but are answered.
        char c = data.charAt(0);
        MainFrame mainframe = AppContext.getInstance().getFrame();
        switch(c) {
        case 97: // 'a'
            mainframe.minimizeAll();
            break;

        case 98: // 'b'
            mainframe.cascadeWindows();
            break;
        }
        session.sendResponse(requestKey, null);
    }
}
