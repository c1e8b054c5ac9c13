package app.codesync3;

import org.eclipse.ui.IWorkbenchWindow;

import app.diagram.editor.ModelElement2;
import app.project.Project2;

/**
 * Opens and looks up ModelElement2 views per workbench window.
 */
public interface ViewManager {
    /**
     * @param id view id
     */
    public void openView(String id, boolean visible);

    public ModelElement2 findView(String id);

    /**
     * Handle events coming from the model
     */
    public void onModelChanged(Project2 model);

    public ModelElement2[] getActiveViews();

    /**
     * Returns views in every window except the active one.
     */
    public ModelElement2[] getOtherViews();

    public void attachWindow(IWorkbenchWindow window);

    public void detachWindow(IWorkbenchWindow window);
}
