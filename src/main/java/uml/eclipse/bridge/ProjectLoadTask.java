/*
 * Starts loading a Java project's model. It resolves the project file path through the owning
 * registry and takes the current code-element delegate. It then runs a ModelLoadTask on a new
 * thread in plugin mode, or queues it on the Swing event thread otherwise. ModelLoadTask reads
 * this task's project, callback and async fields.
 */
package uml.eclipse.bridge;

import javax.swing.SwingUtilities;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.widgets.Display;

import app.codesync.AbstractCodeElement;
import app.up.PackageNames;
import app.util.Logger;
import app.util.PlatformInfo;

class ProjectLoadTask implements Runnable {

    final ProjectPathRegistry owner;

    final IJavaProject project;

    final ResultCallback callback;

    final boolean async;

    ProjectLoadTask(ProjectPathRegistry projectPathRegistry, IJavaProject project, ResultCallback callback, boolean async) {
        owner = projectPathRegistry;
        this.project = project;
        this.callback = callback;
        this.async = async;
    }

    public void run() {
        try {
            String path = owner.resolveProjectFilePath(project);
            AbstractCodeElement model = PackageNames.getInstance().getDelegate();
            ModelLoadTask loadTask = new ModelLoadTask(this, path, model);
            if (PlatformInfo.isPluginMode())
                new Thread(loadTask).start();
            else
                SwingUtilities.invokeLater(loadTask);
        } catch (Exception e) {
            // Exceptions thrown before the load starts are logged and reported as false unless the
            // callback is NONE; async mode posts the report to the SWT display.
            Logger.log(e);
            if (callback != ResultCallback.NONE) {
                if (!async)
                    callback.onComplete(false);
                else
                    Display.getDefault().asyncExec(new FailureCallbackTask(this));
            }
        }
    }
}
