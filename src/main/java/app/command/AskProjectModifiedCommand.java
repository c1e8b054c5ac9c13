/*
 * Answers ASK_PROJECT_MODIFIED with an encoded boolean telling whether a given model path is among
 * the version control's selected files. execute takes the first token of the argument, resolves it
 * with ModelController.resolveModelPath, and compares the result by exact string equality with
 * each selected file.
 */
package app.command;

import app.command.args.FieldCodec;
import app.core.VersionControlBase;
import app.diagram9.ModelController;
import app.view.SdeApplication;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class AskProjectModifiedCommand implements CommandProcessor2 {
    public static final String NAME = "ASK_PROJECT_MODIFIED";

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
        StringBuffer str = new StringBuffer(argument);
        String fileName = FieldCodec.nextToken(str);
        fileName = ModelController.resolveModelPath(fileName, false);
        boolean modified = false;
        SdeApplication app = SdeApplication.getInstance();
        VersionControlBase vc = app.getUmlController().getVersionControl();
        String[] files = vc.getSelectedFiles();
        if (files != null && files.length > 0) {
            // The scan runs from the last entry backwards and stops at the first equal path. A
            // null or empty list leaves modified false, and FieldCodec.booleanToString encodes
            // that value for the reply.
            for (int i = files.length - 1; i >= 0; --i) {
                if (files[i].equals(fileName)) {
                    modified = true;
                    break;
                }
            }
        }
        String tmp = FieldCodec.booleanToString(modified);
        session.sendResponse(message, tmp);
    }
}
