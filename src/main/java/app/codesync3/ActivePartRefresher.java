/*
 * Refreshes the UML controller from a Runnable, depending on which workbench part is active. With
 * no active window or page it does nothing. When the active part is a ModelElement2 or
 * FileModelEditor, the refresh happens only if force was set; otherwise it runs whenever the
 * application and its controller exist.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

import app.diagram.editor.FileModelEditor;
import app.diagram.editor.ModelElement2;
import app.view.SdeApplication;

class ActivePartRefresher implements Runnable {
    /**
     * False by default, so without setForce(true) a refresh is skipped while one of those parts is
     * active.
     */
    private boolean force;

    public boolean getForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void run() {
        IWorkbenchWindow window = VPSDEECPlugin.getActiveWorkbenchWindow();
        if (window == null) {
            return;
        }
        IWorkbenchPage page = window.getActivePage();
        if (page != null) {
            IWorkbenchPart part = page.getActivePart();
            // Skip while one of the plugin's own parts is active, unless forced
            boolean work = false;
            if (part instanceof ModelElement2 || part instanceof FileModelEditor) {
                work = true;
            }
            if (!work || force) {
                SdeApplication application = SdeApplication.getInstance();
                if (application != null && application.getUmlController() != null) {
                    application.getUmlController().refresh();
                }
            }
        }
    }
}
