/*
 * Handles CLEAR_ALL_NON_MODIFIED_WORKING_COPY by calling flush on the version control reached
 * through SdeApplication's UML controller, ignoring the argument, and then replying with a null
 * value. process returns no payload, and handleResponse only marks the command acknowledged.
 */
package app.command;

import app.core.VersionControlBase;
import app.view.SdeApplication;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ClearNonModifiedWorkingCopyCommand implements CommandProcessor2 {
    public static final String NAME = "CLEAR_ALL_NON_MODIFIED_WORKING_COPY";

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
        SdeApplication app = SdeApplication.getInstance();
        VersionControlBase vc = app.getUmlController().getVersionControl();
        vc.flush();
        session.sendResponse(message, null);
    }
}
