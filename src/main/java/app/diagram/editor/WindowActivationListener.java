/*
 * Window listener that each ModelElement2 adds in init. When that view's own workbench window is
 * activated while a project is open, it queues an ActivateOtherViewRunnable on the Swing thread so
 * the view takes the live content back from the active view of its class. Other window events are
 * ignored.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchWindow;

import app.background.jobs.JobRunner;

class WindowActivationListener implements IWindowListener {
    final ModelElement2 view;

    WindowActivationListener(ModelElement2 view) {
        this.view = view;
    }

    public void windowOpened(IWorkbenchWindow window) {
    }

    public void windowDeactivated(IWorkbenchWindow window) {
    }

    public void windowClosed(IWorkbenchWindow window) {
    }

    public void windowActivated(IWorkbenchWindow window) {
        if (VPSDEECPlugin.getInstance().getProjectSupport().getCurrentProject() != null
                && this.view.getSite().getWorkbenchWindow() == window) {
            ModelElement2 otherView = this.view.getActive();
            // Nothing is queued when this view is already active. When no view is active,
            // otherView is null and the runnable skips the snapshot step.
            if (otherView != this.view) {
                JobRunner.getInstance().dispatchSwing(new ActivateOtherViewRunnable(this, otherView));
            }

        }
    }
}
