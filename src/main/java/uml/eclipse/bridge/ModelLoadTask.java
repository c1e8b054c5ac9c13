/*
 * Loads a model from a project file path into the session's project manager and reports the
 * outcome to the owning ProjectLoadTask's callback. A project existing after the load counts as
 * success, and that project is renamed after the Java project. Nothing is reported when the
 * callback is ResultCallback.NONE; when async, the report is posted to the SWT display thread.
 */
package uml.eclipse.bridge;

import javax.swing.SwingUtilities;

import org.eclipse.swt.widgets.Display;

import app.codesync.AbstractCodeElement;
import app.core.IdeSession;
import app.project.Project2;
import app.util.PlatformInfo;

class ModelLoadTask implements Runnable {

    final ProjectLoadTask owner;

    final String projectPath;

    final AbstractCodeElement model;

    ModelLoadTask(ProjectLoadTask projectLoadTask, String path, AbstractCodeElement model2) {
        owner = projectLoadTask;
        projectPath = path;
        model = model2;

    }

    public void run() {
        IdeSession.getInstance().getProjectManager().load(projectPath, model);
        Project2 project2 = IdeSession.getInstance().getProjectManager().getProject();
        if (project2 != null)
            project2.setProjectName(owner.project.getElementName());
        if (owner.callback != ResultCallback.NONE) {
            // When no project is loaded, the callback is told of the failure.
            Runnable report = project2 != null
                    ? new SuccessCallbackTask(owner.owner, owner.callback)
                    : new FailureCallbackTask(owner);
            if (!owner.async) {
                // In plugin mode off the Swing event thread, the report is queued on that thread;
                // otherwise it runs on the current thread.
                if (PlatformInfo.isPluginMode() && !SwingUtilities.isEventDispatchThread())
                    SwingUtilities.invokeLater(report);
                else
                    report.run();
            } else
                Display.getDefault().asyncExec(report);
        }
    }

}
