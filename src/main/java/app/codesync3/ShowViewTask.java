/*
 * Shows a workbench view by id from a Runnable, on the active page of the active window. Any
 * failure, including the absence of an active window or page, is logged with the view id rather
 * than thrown.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.ui.IWorkbenchPage;

class ShowViewTask implements Runnable {
    final boolean visible;
    final String viewId;
    final ViewRegistry registry;

    ShowViewTask(ViewRegistry registry, boolean visible, String viewId) {
        this.registry = registry;
        this.visible = visible;
        this.viewId = viewId;
    }

    public void run() {
        try {
            // visible true activates the view and gives it focus; false only makes it visible
            // without activating it.
            int mode = 0;
            if (visible) {
                mode = IWorkbenchPage.VIEW_ACTIVATE;
            } else {
                mode = IWorkbenchPage.VIEW_VISIBLE;
            }
            VPSDEECPlugin.getActiveWorkbenchWindow().getActivePage().showView(viewId, null, mode);
        } catch (Throwable e) {
            VPSDEECLogger.error("Cannot open view :" + viewId);
            VPSDEECLogger.logException(e);
        }
    }
}
