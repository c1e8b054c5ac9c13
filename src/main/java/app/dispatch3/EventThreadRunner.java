/*
 * Import step that decides at construction whether a deferred name must later be applied to the
 * diagram, then on execute hands that decision to a DeferredCallback, run directly when already on
 * the Swing event thread or queued there otherwise.
 */
package app.dispatch3;

import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.importer3.ImportStep;
import app.importer3.XpdlImporter;

public class EventThreadRunner implements ImportStep {
    private final Diagram2 project;
    private final boolean flagged;

    public EventThreadRunner(Diagram2 diagram, DiagramModel2 resolver) {
        this.project = diagram;

        // Only the deferred-name case sets the flag and resets a diagram property to false; an
        // unresolved name is registered with the model right away instead.
        if (resolver.hasDeferredName(diagram)) {
            this.flagged = true;
            diagram.setProperty("0RlClDm", Boolean.FALSE);
        } else if (diagram.isNameUnresolved()) {
            this.flagged = false;
            resolver.registerName(diagram);
        } else {
            this.flagged = false;
        }
    }

    @Override
    public void execute(XpdlImporter importer) {
        Runnable runnable = new DeferredCallback(this.project, this.flagged);

        // The callback touches Swing state, so it must run on the event dispatch thread
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }
}
