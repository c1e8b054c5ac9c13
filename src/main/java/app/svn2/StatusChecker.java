/*
 * Reports whether a checked-out project's working copy passes the client's cleanup call, using a
 * label for problems.
 */
package app.svn2;

import java.io.File;

public class StatusChecker {
    private final SvnVcs vcs;

    public StatusChecker(SvnVcs vcs) {
        this.vcs = vcs;
    }

    public app.model8.BaseItem check(app.vcs.model.RemoteItem project) {
        app.model8.BaseItem state = new app.model8.BaseItem();

        if (project.isCheckedOut() == true) {
            File wspace = vcs.getWorkingDir(new File(project.getLocalPath()));

            String msg = vcs.getClient().cleanup(wspace.getAbsolutePath());

            // A non-blank message becomes the label and enabled is not set; null or
            // whitespace-only output enables the state.
            if ((msg != null) && !msg.trim().equals("")) {
                state.setLabel(msg);
            } else {
                state.setEnabled(true);
            }
        } else {
            state.setLabel("Project does not check out yet.");
        }

        return state;
    }
}
