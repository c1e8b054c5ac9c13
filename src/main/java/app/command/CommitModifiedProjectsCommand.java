/*
 * Reads a semicolon-separated list from the request and passes each entry in order to setTag on
 * the version control object from the UML controller, then replies with no payload.
 */
package app.command;

import app.command.args.FieldCodec;
import app.core.VersionControlBase;
import app.view.SdeApplication;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command that hands each listed modified project to the version control
 */
public class CommitModifiedProjectsCommand implements CommandProcessor2 {

    public static final String ID = "COMMIT_MODIFIED_PROJECTS";

    /**
     * {@inheritDoc}
     */
    public String getKey() {
        return ID;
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
    public String process(Command command) {
        command.onSent();
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void execute(Session session, String data, String requestKey) {
        // Null or empty data skips the loop, but the reply is still sent.
        if (data != null && data.length() > 0) {
            StringBuffer buffer = new StringBuffer(data);
            String s1 = FieldCodec.nextToken(buffer);
            VersionControlBase versioncontrolbase = SdeApplication.getInstance().getUmlController().getVersionControl();
            // nextToken returns null once the buffer is exhausted, which ends the loop; "p1;p2"
            // makes two setTag calls, and an empty entry between two semicolons is passed on as an
            // empty string.
            do {
                if (s1 == null) {
                    break;
                }
                versioncontrolbase.setTag(s1);
                s1 = FieldCodec.nextToken(buffer);
            }
            while (true);
        }
        session.sendResponse(requestKey, null);
    }
}
