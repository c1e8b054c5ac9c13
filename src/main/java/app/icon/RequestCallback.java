/*
 * Dock callback given to EditorManager.showWindow by attachView; once the window docks, it
 * attaches the requested view to the diagram component.
 */
package app.icon;

import org.openide.windows.TopComponent;

import app.view.DiagramView;
import diagram.component.DiagramTopComponent;
import ui.docking.DockCallback;

class RequestCallback implements DockCallback {
    private DiagramView request;
    final WorkspaceModule owner;
    public RequestCallback(WorkspaceModule owner, DiagramView request) {
        this.owner = owner;
        this.request = request;
    }
    public void onDocked(TopComponent component) {
        // Components of other types are ignored.
        if (component instanceof DiagramTopComponent) {
            ((DiagramTopComponent) component).attachModel(request);
        }
    }
}
