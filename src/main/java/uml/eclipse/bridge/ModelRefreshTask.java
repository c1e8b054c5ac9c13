/*
 * Installs a code model into the session's project manager, saves it to the given path, and sets
 * the project's title and name to the owner's Java project name. It then reports true to the
 * owner's callback unless that callback is ResultCallback.NONE.
 */
package uml.eclipse.bridge;

import javax.swing.SwingUtilities;

import org.eclipse.swt.widgets.Display;

import app.codesync.AbstractCodeElement;
import app.core.IdeSession;
import app.util.PlatformInfo;

class ModelRefreshTask implements Runnable {

    final ConfigHolder owner;

    final AbstractCodeElement model;

    final String projectPath;

    ModelRefreshTask(ConfigHolder configHolder, AbstractCodeElement model, String projectPath) {
        owner = configHolder;
        this.model = model;
        this.projectPath = projectPath;
    }

    public void run() {
        IdeSession.getInstance().getProjectManager().setModel(model);
        IdeSession.getInstance().getProjectManager().save(projectPath);
        IdeSession.getInstance().getProjectManager().getProject().setTitle(owner.project.getElementName());
        IdeSession.getInstance().getProjectManager().getProject().setProjectName(owner.project.getElementName());
        if (owner.callback != ResultCallback.NONE) {
            // Non-async mode calls the callback directly unless in plugin mode off the Swing event
            // thread, where it is queued on that thread; async mode posts it to the SWT display.
            if (!owner.async) {
                if (PlatformInfo.isPluginMode() && !SwingUtilities.isEventDispatchThread())
                    SwingUtilities.invokeLater(new SuccessCallbackTask(owner.owner, owner.callback));
                else
                    owner.callback.onComplete(true);
            } else {
                Display.getDefault().asyncExec(new SuccessCallbackTask(owner.owner, owner.callback));
            }
        }
    }

}
