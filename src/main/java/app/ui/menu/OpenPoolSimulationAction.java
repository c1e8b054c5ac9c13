package app.ui.menu;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.view.DiagramNode;

/**
 * "Open Simulation Details..." of a pool that holds no lanes: the specification window of its model
 * element, at its simulation page.
 */
class OpenPoolSimulationAction extends ActionBase {

    final LaneMenuBase owner;
    final DiagramNode node;

    OpenPoolSimulationAction(LaneMenuBase owner, DiagramNode node) {
        this.owner = owner;
        this.node = node;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent e) {
        ElementWindowManager manager = ElementWindowManager.getInstance();
        DiagramView2 window = manager.createView(node.getModel(), null);
        if (window != null) {
            manager.showWindow(window, SwingUtilities.getRoot(owner.getInvoker()), null, "Simulation", null, false);
        }
    }
}
