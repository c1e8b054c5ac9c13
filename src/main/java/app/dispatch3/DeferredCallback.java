/*
 * Runnable that, when run, fetches the diagram's model and asks it to apply the name to the
 * diagram, but only when the model exists and the flag captured at construction is set.
 */
package app.dispatch3;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

class DeferredCallback implements Runnable {
    private final Diagram2 project;
    private final boolean flagged;

    public DeferredCallback(Diagram2 project, boolean flagged) {
        this.project = project;
        this.flagged = flagged;
    }

    @Override
    public void run() {
        DiagramModel2 resolver = this.project.getModel();

        if (resolver != null && this.flagged) {
            resolver.applyName(this.project);
        }
    }
}
