package app.connection;

import java.awt.Component;

import app.model8.ChangeItem;
import app.settings2.AppDirectories;
import app.project.Project2;
import app.sync2.TeamworkManager;
import app.vcs.sync.ProjectSettings;

/**
 * Declares two operations: createResult, which returns a FileResult from project settings, a
 * revision, a project, directories and a server, and show, which takes a parent component, a
 * change item and a DoneCallback.
 */
public interface InviteDialogFactory {

    FileResult createResult(final ProjectSettings projectSettings, final int revision, final Project2 project2, final AppDirectories workDir, final TeamworkManager server);

    void show(final Component component, final ChangeItem changeItem, final DoneCallback doneCallback, final AppDirectories workDir, final TeamworkManager server);
}
