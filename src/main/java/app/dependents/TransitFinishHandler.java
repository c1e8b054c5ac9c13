/*
 * Ties the transit menu task to PackageMenuItems: the constructor passes the selection, popup and
 * delete flags to TransitMenuTask unchanged, and onFinish calls the owner's onTransitComplete
 * hook.
 */
package app.dependents;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import app.diagram.DiagramElement;
import app.menus.TransitMenuTask;
import app.model.ModelElement3;
import app.project.Project2;

class TransitFinishHandler extends TransitMenuTask {

    final PackageMenuItems owner;

    TransitFinishHandler(PackageMenuItems owner, Project2 diagram, DiagramElement[] selectedEndpoints,
            ModelElement3[] selectedElements, JPopupMenu popupMenu,
            JComponent parentComponent, boolean allowDeleteView, boolean allowDeleteModel) {
        super(diagram, selectedEndpoints, selectedElements, popupMenu, parentComponent, allowDeleteView, allowDeleteModel);
        this.owner = owner;
    }

    @Override
    protected void onFinish() {
        owner.onTransitComplete();
    }
}
