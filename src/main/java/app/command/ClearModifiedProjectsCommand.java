/*
 * Handles CLEAR_MODIFIED_PROJECTS by walking the tokens of the argument and passing each one to
 * setBranch on the version control, then replying with a null value. A null or empty argument
 * skips the loop, so the request only produces the reply.
 */
package app.command;

import app.command.args.FieldCodec;
import app.core.VersionControlBase;
import app.view.SdeApplication;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ClearModifiedProjectsCommand implements CommandProcessor2 {
    public static final String NAME = "CLEAR_MODIFIED_PROJECTS";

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
        String value;
        if (argument != null && argument.length() > 0) {
            StringBuffer str = new StringBuffer(argument);
            value = FieldCodec.nextToken(str);
            SdeApplication app = SdeApplication.getInstance();
            VersionControlBase vc = app.getUmlController().getVersionControl();
            // Tokens are read until FieldCodec.nextToken returns null. For an argument holding two
            // tokens X and Y, setBranch is called with X and then with Y.
            while (value != null) {
                vc.setBranch(value);
                value = FieldCodec.nextToken(str);
            }
        }
        session.sendResponse(message, null);
    }
}
