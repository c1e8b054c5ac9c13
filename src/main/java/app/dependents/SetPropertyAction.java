package app.dependents;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

/**
 * Action object which passes its action command to the diagram element.
 * 
 * @see SetPropertyAction#performAction
 */
class SetPropertyAction extends ActionBase {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * Constructs the SetPropertyAction object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     */
    SetPropertyAction(DiagramMenuBuilder owner) {this.owner = owner;}

    /**
     * Handles the action event, by having the diagram element execute the
     * action command.
     *
     * @param  action     The VP action which invoked this action.
     * @param  context    The VP context information.
     * @param  event      The action event being handled.
     */
    public void performAction(VPAction action, VPContext context,
                                ActionEvent event) {
        // No modify check and no undo record are made here; the element handles the command as it
        // stands.
        owner.element.execute(event.getActionCommand());
    }
}
