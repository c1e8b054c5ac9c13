/*
 * Handles CLOSE_MODEL: unless the MainFrame reports the welcome view as shown, it calls closeModel
 * on the pages object and then hideAllWindows on the DiagramManager. In every case it replies with
 * a null value.
 */
package app.command;

import app.core2.AppContext;
import app.core2.MainFrame;
import app.diagram9.DiagramManager;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class CloseModelCommand implements CommandProcessor2 {
    public static final String NAME = "CLOSE_MODEL";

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
        // While the welcome view is shown, both steps are skipped and the request only yields the
        // null reply.
        if (!frame.isWelcomeShown()) {
            AppContext.getInstance().getPages().closeModel();
            DiagramManager cache = AppContext.getInstance().getCache();
            cache.hideAllWindows();
        }
        session.sendResponse(message, null);
    }
}
