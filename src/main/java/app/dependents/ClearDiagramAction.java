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
 * @see ClearDiagramAction#performAction ,
 * @see ClearDiagramCallback
 */
class ClearDiagramAction extends ActionBase {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * Constructs the ClearDiagramAction object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     */
    ClearDiagramAction(DiagramMenuBuilder owner) {this.owner = owner;}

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
        // Nothing is cleared here; the reset happens only if the confirmation invokes the
        // callback.
        Confirmations.confirm(
                5,
                SwingUtilities.getRoot(owner.getInvoker()),
                new ClearDiagramCallback(this));
    }
}
