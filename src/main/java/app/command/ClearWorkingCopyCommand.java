/*
 * Handles CLEAR_WORKING_COPY by resolving the whole argument with ModelController.resolveModelPath
 * and passing the result to setBranch on the version control, then replying with null.
 */
package app.command;

import app.core.VersionControlBase;
import app.diagram9.ModelController;
import app.view.SdeApplication;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ClearWorkingCopyCommand implements CommandProcessor2 {
    public static final String NAME = "CLEAR_WORKING_COPY";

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
        // Unlike the tokenised commands nearby, this one treats the raw argument as one path and
        // resolves it before it reaches setBranch.
        argument = ModelController.resolveModelPath(argument, false);
        vc.setBranch(argument);
        session.sendResponse(message, null);
    }
}
