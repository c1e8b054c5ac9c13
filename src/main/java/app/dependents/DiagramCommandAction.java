package app.dependents;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

/**
 * Action object which sends a fixed command to the diagram.
 * 
 * @see DiagramCommandAction#performAction
 */
class DiagramCommandAction extends ActionBase {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * Constructs the DiagramCommandAction object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     */
    DiagramCommandAction(DiagramMenuBuilder owner) {this.owner = owner;}

    /**
     * Handles the action event. Sends an execute command to the diagram.
     *
     * @param  action     The VP action which invoked this action.
     * @param  context    The VP context information.
     * @param  event      The action event being handled.
     */
    public void performAction(VPAction action, VPContext context,
                                ActionEvent event) {
        // The command string is sent as it stands; the owner element serves only to reach its
        // diagram.
        owner.element.getDiagram().executeCommand(
                "lIvSl");
    }
}
