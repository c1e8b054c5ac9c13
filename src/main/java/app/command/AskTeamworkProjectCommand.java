/*
 * Answers ASK_TEAMWORK_PROJECT with an encoded boolean that is true only when the current project
 * has a ProjectInfo whose name is non-null and non-empty. A missing project or missing ProjectInfo
 * yields false rather than an error. process and handleResponse only mark the command sent and
 * acknowledged.
 */
package app.command;

import app.command.args.FieldCodec;
import app.project.Project2;
import app.project.ProjectInfo;
import app.view.SdeApplication;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class AskTeamworkProjectCommand implements CommandProcessor2 {
    public static final String NAME = "ASK_TEAMWORK_PROJECT";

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
        Project2 project = app.getUmlController().getProject();
        boolean teamwork = false;
        if (project != null) {
            ProjectInfo pi = project.getProjectInfo();
            if (pi != null) {
                String name = pi.getName();
                // An empty name counts the same as no name, so both give false.
                teamwork = name != null && name.length() != 0;
            }
        }
        String tmp = FieldCodec.booleanToString(teamwork);
        session.sendResponse(message, tmp);
    }
}
