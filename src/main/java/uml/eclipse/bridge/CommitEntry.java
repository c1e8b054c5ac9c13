package uml.eclipse.bridge;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the Java project's UML project in the plug-in, on the display thread it is given.
 */
class CommitEntry implements Runnable {

    final IJavaProject project;

    final Display display;

    CommitEntry(IJavaProject project, Display display) {
        this.project = project;
        this.display = display;
    }

    public void run() {
        VPSDEECPlugin.getDefault().openProject(project.getProject());
    }
}
