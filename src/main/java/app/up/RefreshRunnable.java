/*
 * Runnable that updateOnDisplay passes to syncExec. It reloads the ProjectPathRegistry entry for
 * the importer's current project only when that project adapts to IJavaElement.
 */
package app.up;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

import uml.eclipse.bridge.ProjectPathRegistry;

/**
 * Reloads the registry entry of the importer's project.
 */
class RefreshRunnable implements Runnable {
    final LibraryImporter owner;

    RefreshRunnable(LibraryImporter importer) {
        owner = importer;
    }

    public void run() {
        IProject project = owner.getProject();
        IJavaElement e = project.getAdapter(IJavaElement.class);
        if (e != null) {
            ProjectPathRegistry r = ProjectPathRegistry.getInstance();
            r.reload(e.getJavaProject());
        }
    }
}
