/*
 * Opens a project from its model file path. An existing file goes through the version control's
 * canRemove check and finishOpen; a missing one through tool window registration and
 * createProject. The synced flag is set either way, a false result closes the project, and only a
 * true result runs the callback.
 */
package app.diagram.file;

import com.intellij.openapi.project.Project;

import java.io.File;

import app.core.VersionControlBase;
import app.view.SdeApplication;

class OpenProjectTask implements Runnable {
    final ProjectSession owner;
    final String path;
    final Project project;
    final Runnable callback;

    OpenProjectTask(ProjectSession owner, String path, Project project, Runnable callback) {
        this.owner = owner;
        this.path = path;
        this.project = project;
        this.callback = callback;
    }

    public void run() {
        boolean selected = false;
        if (new File(path).exists()) {
            VersionControlBase repository = SdeApplication.getInstance().getUmlController().getVersionControl();
            
            ProjectContext pc = ProjectContext.getInstance();
            selected = repository.canRemove(path, pc.getModel());

            owner.finishOpen(project);

        } else {
            owner.plugin.getProjectRegistry().registerToolWindows(project);
            selected = owner.createProject(project);

        }

        // Set even when the open fails, before the close below clears it again.
        ProjectSession.projectSynced = true;
        if (!selected) {
            owner.closeProject(project);
        }

        if (selected && (callback != null)) {
            callback.run();
        }
    }
}
