package app.svn2;

import java.io.File;

/**
 * Reports a project as OK only when it is checked out and the client returns no status message.
 */
public class StatusChecker {
    private final SvnVcs vcs;

    public StatusChecker(SvnVcs vcs) {
        this.vcs = vcs;
    }

    public app.vcs.StatusInfo check(app.vcs.ProjectDescriptor project) {
        app.vcs.StatusInfo state = new app.vcs.StatusInfo();

        if (project.isCheckedOut() == true) {
            File wspace = vcs.getWorkingDir(new File(project.getLocalPath()));

            String msg = vcs.getClient().getStatusMessage(wspace.getAbsolutePath());

            // Any non-blank status text is treated as a problem and shown to the user.
            if ((msg != null) && !msg.trim().equals("")) {
                state.setMessage(msg);
            } else {
                state.setOk(true);
            }
        } else {
            state.setMessage("Project does not check out yet.");
        }

        return state;
    }
}
