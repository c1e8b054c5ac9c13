package app.dependents;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import app.actions.ActionBase;
import app.confirm.Confirmations;

/**
 * Action object which asks for confirmation and then resets the application.
 * 
 * @see ResetDiagramAction#performAction ,
 * @see ResetDiagramCallback
 */
class ResetDiagramAction extends ActionBase {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * Constructs the ResetDiagramAction object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     */
    ResetDiagramAction(DiagramMenuBuilder owner) {this.owner = owner;}

    /**
     * Handles the action event. Asks for confirmation; the callback resets
     * the application when confirmed.
     *
     * @param  action     The VP action which invoked this action.
     * @param  context    The VP context information.
     * @param  event      The action event being handled.
     */
    public void performAction(VPAction action, VPContext context,
                                ActionEvent event) {
        // Nothing resets here; the reset happens only if the confirmation invokes the callback.
        Confirmations.confirm(
                5,
                SwingUtilities.getRoot(owner.getInvoker()),
                new ResetDiagramCallback(this));
    }
}
