/*
 * An import step whose constructor reads and may change the diagram's tracking state, while
 * execute later runs a DetachTask with the chosen flag on the Swing event thread.
 */
package app.dispatch2;

import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.Step;

public class EdtRunner implements Step {
    private final Diagram2 target;
    private final boolean detach;

    public EdtRunner(Diagram2 diagram2, DiagramModel2 diagramModel2, boolean detach) {
        target = diagram2;
        // An already tracked diagram is always detached later, whatever the argument says, and has
        // a property set to false; an untracked one is tracked now only if it asks to be.
        if (diagramModel2.isTracked(diagram2)) {
            this.detach = true;
            diagram2.setProperty("0RlClDm", Boolean.FALSE);
        }
        else if (diagram2.shouldTrack()) {
            this.detach = detach;
            diagramModel2.track(diagram2);
        }
        else {
            this.detach = detach;
        }
    }

    // Runs the detach task on the Swing event dispatch thread.
    public void execute(BpmnImporter bpmnImporter) {
        DetachTask task = new DetachTask(target, detach);
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        }
        else {
            SwingUtilities.invokeLater(task);
        }
    }
}
