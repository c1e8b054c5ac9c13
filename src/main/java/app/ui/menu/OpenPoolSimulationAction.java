package app.ui.menu;

import app.view.DiagramNode;

/**
 * "Open Simulation Details..." of a pool that holds no lanes: the same window as a lane's, the
 * specification window of its model element at its simulation page.
 */
class OpenPoolSimulationAction extends OpenLaneSimulationAction {

    OpenPoolSimulationAction(LaneMenuBase owner, DiagramNode node) {
        super(owner, node);
    }
}
