/*
 * Answers ASK_MODIFIED_PROJECTS with those of the version control's selected files that exist on
 * disk. execute reads getSelectedFiles, filters them through filterExistingFiles, and joins the
 * remaining paths into one string, each path followed by a semicolon. When no path remains, the
 * reply value is null. process and handleResponse only mark the command sent and acknowledged.
 */
package app.command;

import app.core.VersionControlBase;
import app.view.SdeApplication;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class AskModifiedProjectsCommand implements CommandProcessor2 {
    public static final String NAME = "ASK_MODIFIED_PROJECTS";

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
        String[] files = vc.getSelectedFiles();
        String tmp = null;
        files = filterExistingFiles(files);
        // filterExistingFiles returns null rather than an empty array, so this null check covers
        // the no-match case. For existing paths A and B, the reply is "A;B;", with a trailing
        // separator.
        if (files != null && files.length > 0) {
            tmp = "";
            for (String file : files) {
                tmp += file + ";";
            }
        }
        session.sendResponse(message, tmp);
    }

    // Returns only the paths that exist on disk, or null when none do.
    private String[] filterExistingFiles(String[] files) {
        Collection collectionSet = new ArrayList();
        int fileCount = files == null ? 0 : files.length;
        for (int i = 0; i < fileCount; ++i) {
            File file = new File(files[i]);
            if (file.exists()) {
                collectionSet.add(files[i]);
            }
        }
        if (collectionSet.size() > 0) {
            String[] elements = new String[collectionSet.size()];
            collectionSet.toArray(elements);
            return elements;
        }
        return null;
    }
}
