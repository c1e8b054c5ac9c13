/*
 * Feeds ModelElement2 parts into the per-window lists that ViewRegistry holds, adding them on open
 * and removing them on close; all other part events do nothing. Each list is keyed by the window
 * that is active when the event arrives, not by the part's own window.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.util.ArrayList;

import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;

import app.diagram.editor.ModelElement2;

/**
 * Keeps ViewRegistry.windowViews in step with ModelElement2 parts opening and closing.
 */
class ViewPartListener implements IPartListener2 {
    final ViewRegistry registry;

    ViewPartListener(ViewRegistry registry) {
        this.registry = registry;
    }

    public void partBroughtToTop(IWorkbenchPartReference ref) {
    }

    public void partActivated(IWorkbenchPartReference ref) {
    }

    public void partOpened(IWorkbenchPartReference ref) {
        // getPart(false) does not restore a part that was never created; it returns null then, and
        // the instanceof test skips it.
        IWorkbenchPart part = ref.getPart(false);
        if (part instanceof ModelElement2) {
            ArrayList list = (ArrayList) registry.windowViews.get(VPSDEECPlugin.getActiveWorkbenchWindow());
            // A window's list is created when the first view opens in it.
            if (list == null) {
                list = new ArrayList();
                registry.windowViews.put(VPSDEECPlugin.getActiveWorkbenchWindow(), list);
            }
            // A part opened twice is added twice; ArrayList.remove below drops only its first
            // occurrence.
            list.add(part);
        }
    }

    public void partDeactivated(IWorkbenchPartReference ref) {
    }

    public void partClosed(IWorkbenchPartReference ref) {
        IWorkbenchPart part = ref.getPart(false);
        if (part instanceof ModelElement2) {
            ArrayList list = (ArrayList) registry.windowViews.get(VPSDEECPlugin.getActiveWorkbenchWindow());
            if (list != null) {
                // A part that is in no list is left as it is.
                list.remove(part);
            }
        }
    }

    public void partHidden(IWorkbenchPartReference ref) {
    }

    public void partVisible(IWorkbenchPartReference ref) {
    }

    public void partInputChanged(IWorkbenchPartReference ref) {
    }
}
