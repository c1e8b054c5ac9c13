package app.dependents;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

/**
 * Action object to refresh this diagram.
 * 
 * @see RefreshAction#performAction
 */
class RefreshAction extends ActionBase {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * Constructs the RefreshAction object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     */
    RefreshAction(DiagramMenuBuilder owner) {this.owner = owner;}

    /**
     * Handles the action event. Refreshes the diagram through its manager.
     *
     * @param  action     The VP action which invoked this action.
     * @param  context    The VP context information.
     * @param  event      The action event being handled.
     */
    public void performAction(VPAction action, VPContext context,
                                ActionEvent event) {
        // The whole diagram is refreshed through its manager, not just the popup element.
        owner.element.getDiagram().getDiagramModel().refresh(owner.element.getDiagram());
    }
}
