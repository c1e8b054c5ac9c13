package uml.eclipse.bridge;

import javax.swing.SwingUtilities;

import org.eclipse.jdt.core.IJavaProject;

import app.codesync.AbstractCodeElement;
import app.up.PackageNames;
import app.util.PlatformInfo;

/**
 * Saves the code model of a Java project as its UML project file (ModelRefreshTask) and reports to
 * the callback; as ProjectLoadTask, in plugin mode on a new thread, standalone on the Swing thread.
 */
class ConfigHolder implements Runnable {

    final ProjectPathRegistry owner;

    final IJavaProject project;

    final ResultCallback callback;

    final boolean async;

    ConfigHolder(ProjectPathRegistry owner, IJavaProject project, ResultCallback callback, boolean async) {
        this.owner = owner;
        this.project = project;
        this.callback = callback;
        this.async = async;
    }

    public void run() {
        AbstractCodeElement model = PackageNames.getInstance().getDelegate();
        ModelRefreshTask task = new ModelRefreshTask(this, model, owner.getProjectFilePath(project));
        if (PlatformInfo.isPluginMode())
            new Thread(task).start();
        else
            SwingUtilities.invokeLater(task);
    }
}
