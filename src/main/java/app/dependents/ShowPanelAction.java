package app.dependents;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

/**
 * Action object which refreshes the presenter of the explorer events.
 * 
 * @see ShowPanelAction#performAction
 */
class ShowPanelAction extends ActionBase {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * Constructs the ShowPanelAction object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     */
    ShowPanelAction(DiagramMenuBuilder owner) {this.owner = owner;}

    /**
     * Handles the action event, by refreshing the presenter obtained from the
     * explorer events object.
     *
     * @param  action     The VP action which invoked this action.
     * @param  context    The VP context information.
     * @param  event      The action event being handled.
     */
    public void performAction(VPAction action, VPContext context,
                                ActionEvent event) {
        // Refreshes the shared presenter; the owner and event are not used.
        ExplorerEvents.getInstance().getPresenter().refreshView();
    }
}
