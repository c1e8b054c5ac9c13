/*
 * Runnable that asks the plugin to open the given workspace project when it runs.
 */
package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IProject;

class OpenProjectTask implements Runnable {

    final IProject project;
    final ProjectMenu  menu;

    OpenProjectTask(ProjectMenu menu, IProject project) {
        this.menu = menu;
        this.project = project;
    }

    public void run() {
        // open the given project
        VPSDEECPlugin.getDefault()
                .openProject(project);
    }
}
