/*
 * Runnable that, when constructed with true, stashes the version-control state and then shows its
 * history; with false it only shows the history.
 */
package app.diagram.project;

import app.view.SdeApplication;
import app.core.VersionControlBase;

class SyncTask implements Runnable {
    final ProjectMenu menu;
    final boolean       stash;

    SyncTask(ProjectMenu menu, boolean flag) {
        this.menu = menu;
        stash = flag;
    }

    public void run() {
        VersionControlBase model =
        SdeApplication.getInstance().getUmlController().getVersionControl();
        if (stash) {
            model.stash();
        }

        model.showHistory();
    }
}
