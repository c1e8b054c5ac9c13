/*
 * Reacts to IDE project events only once the plugin has loaded a project. Opening runs the
 * after-open color checks and closing the before-close checks, unless TeamworkProjectController's
 * context is enabled. A closed project goes to ProjectSession with dialog support suspended and
 * the static closing flag raised. Closing is never vetoed.
 */
package app.diagram.file;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManagerListener;

import app.umlutil.ColorChecks;
import teamwork.ui2.TeamworkProjectController;

class ProjectLifecycleListener implements ProjectManagerListener {
    final ListenerRegistrationTask task;

    ProjectLifecycleListener(ListenerRegistrationTask task) {
        this.task = task;
    }

    public void projectOpened(Project p1) {
        if (task.owner.plugin.isProjectLoaded()) {
            ColorChecks.afterOpen();               
        } 
    }

    public boolean canCloseProject(Project p1) {
        return true;
    }

    public void projectClosed(Project p1) {
        if((!TeamworkProjectController.getContext2().isEnabled())&&(task.owner.plugin.isProjectLoaded())) {
            task.owner.plugin.getDialogSupport().suspend();;
            ProjectSession.closing = true;
            task.owner.handleProjectClosed(p1);
            ProjectSession.closing = false;
            task.owner.plugin.getDialogSupport().resume();;
        } 
    }

    public void projectClosing(Project p1) {
        if((!TeamworkProjectController.getContext2().isEnabled())&&(task.owner.plugin.isProjectLoaded())) {
            ColorChecks.beforeClose();            
        }
    }
}
