/*
 * Untracks the given diagram from its own diagram model when run with the detach flag set; with
 * the flag clear, or when the diagram has no model, running it does nothing.
 */
package app.dispatch2;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

class DetachTask implements Runnable {
    private final Diagram2 element;
    private final boolean detach;

    public DetachTask(Diagram2 ele, boolean isDetach) {
        element = ele;
        detach = isDetach;
    }

    @Override
    public void run() {
        DiagramModel2 diagModel = element.getDiagramModel();
        if (diagModel != null && detach) {
            diagModel.untrack(element);
        }
    }
}
