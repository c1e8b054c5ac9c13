/*
 * Keeps, for each workbench window, the list of open ModelElement2 views and answers lookups over
 * them. A ViewPartListener registered on each window's part service fills the lists. attachWindow
 * also replays the views already open, and detachWindow stops listening and forgets the window.
 * openView runs a ShowViewTask through the JobRunner, and findView searches only the active
 * window's views.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchWindow;

import app.diagram.editor.ModelElement2;
import app.background.jobs.JobRunner;
import app.project.Project2;

/**
 * Tracks the ModelElement2 views open in each workbench window, keyed by window. It must be created
 * while an active window exists.
 */
public class ViewRegistry implements ViewManager {
    /**
     * Maps each window to an ArrayList of views; ViewPartListener writes it, which is why it is
     * package-visible.
     */
    HashMap windowViews = new HashMap();
    /**
     * One listener serves every window.
     */
    private IPartListener2 partListener = new ViewPartListener(this);

    public ViewRegistry() {
        IWorkbenchWindow window = VPSDEECPlugin.getActiveWorkbenchWindow();
        window.getPartService().addPartListener(partListener);
    }

    public void attachWindow(IWorkbenchWindow window) {

        IPartService ps = window.getPartService();

        // Add all the views in the newly created window
        IViewReference[] referenced = window.getActivePage().getViewReferences();
        if (referenced != null) {
            for (int i = 0; i < referenced.length; i++) {
                partListener.partOpened(referenced[i]);
            }
        }

        // Register on the part events
        ps.addPartListener(partListener);
    }

    public void detachWindow(IWorkbenchWindow window) {
        window.getPartService().removePartListener(partListener);
        // Drops the window's whole list, so getOtherViews no longer reports its views.
        windowViews.remove(window);
    }

    public void openView(String id, boolean activate) {
        ShowViewTask call = new ShowViewTask(this, activate, id);
        // activate becomes the task's visible flag: true activates the view, while false only
        // shows it.
        JobRunner.getInstance().dispatch(call, false);
    }

    public ModelElement2[] getActiveViews() {
        ArrayList list = (ArrayList) windowViews.get(VPSDEECPlugin.getActiveWorkbenchWindow());
        if (list != null) {
            // Returns a new array, so callers may change it without touching the registry; with no
            // list for the active window, the result is an empty array.
            return (ModelElement2[]) list.toArray(new ModelElement2[list.size()]);
        }
        return new ModelElement2[0];
    }

    public ModelElement2[] getOtherViews() {
        ArrayList result = new ArrayList();
        final IWorkbenchWindow active = VPSDEECPlugin.getActiveWorkbenchWindow();
        Iterator i = windowViews.keySet().iterator();
        while (i.hasNext()) {
            Object window = i.next();
            // Windows are compared by identity. For example, with three windows tracked, the two
            // that are not active contribute their views.
            if (window != active) {
                ArrayList list = (ArrayList) windowViews.get(window);
                result.addAll(list);
            }
        }
        return (ModelElement2[]) result.toArray(new ModelElement2[result.size()]);
    }

    public ModelElement2 findView(String viewId) {
        ModelElement2 views[] = getActiveViews();
        for (int i = 0; i < views.length; i++) {
            ModelElement2 view = views[i];
            // The first view whose site id matches wins; a null viewId throws NullPointerException
            // here once any view exists.
            if (viewId.equals(view.getViewSite().getId())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Model changes are ignored by this registry.
     */
    public void onModelChanged(Project2 model) {
    }
}
