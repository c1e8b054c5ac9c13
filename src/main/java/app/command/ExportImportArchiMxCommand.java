/*
 * Maps a one-letter request code to a main-frame action, 'a' opening settings and 'b' opening
 * preferences, then replies with a null payload; the outgoing side only flags the command sent and
 * acknowledged.
 */
package app.command;

import app.core2.AppContext;
import app.core2.MainFrame;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ExportImportArchiMxCommand implements CommandProcessor2 {

    private static final char OP_1 = 'a';

    private static final char OP_2 = 'b';

    public static final String ID = "EXPORT_IMPORT_ARCHI_MX";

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
        // Only the first character matters; empty data makes charAt throw, while any letter other
        // than 'a' or 'b' does nothing and is still answered.
        char c = data.charAt(0);
        MainFrame mainframe = AppContext.getInstance().getFrame();
        switch(c) {
        case 97: // 'a'
            mainframe.openSettings();
            break;

        case 98: // 'b'
            mainframe.openPreferences();
            break;
        }
        session.sendResponse(requestKey, null);
    }
}
