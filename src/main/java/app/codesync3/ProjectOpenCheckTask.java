/*
 * Runnable queued by ProjectManager2.setProject. It imports the UML project file from the
 * project's absolute location and name, and asks the plugin to load the project only when the
 * import returns a file; a null result ends the task with nothing loaded.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.io.File;

import org.eclipse.core.resources.IProject;

import apk.project.ProjectFileManager;
import app.view.SdeApplication;
import app.workspace3.FileUtils;

class ProjectOpenCheckTask implements Runnable {
    final ProjectManager2 owner;
    final IProject project;

    ProjectOpenCheckTask(ProjectManager2 owner, IProject projectToOpen) {
        this.owner = owner;
        this.project = projectToOpen;
    }

    public void run() {
        File file = ProjectFileManager.getInstance().importProject(FileUtils.toAbsolutePath(project.getLocation()),
                project.getName(), SdeApplication.getInstance().getComponent());
        if (file != null) {
            VPSDEECPlugin.getDefault().loadProject(project, null);

        }

    }
}
