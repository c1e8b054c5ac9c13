package app.codesync3;

import org.eclipse.ui.IWorkbenchWindow;

import app.editor.Workspace2;
import app.project.Project2;

/**
 * Opens and looks up Workspace2 views per workbench window.
 */
public interface ViewManager {
    /**
     * @param id view id
     */
    public void openView(String id, boolean visible);

    public Workspace2 findView(String id);

    /**
     * Handle events coming from the model
     */
    public void onModelChanged(Project2 model);

    public Workspace2[] getActiveViews();

    /**
     * Returns views in every window except the active one.
     */
    public Workspace2[] getOtherViews();

    public void attachWindow(IWorkbenchWindow window);

    public void detachWindow(IWorkbenchWindow window);
}
