package app.recorder;

import app.diagram.Connector;
import app.undo.ModelUndoBase;
import app.view.DiagramNode;

/**
 * The undo record of a connector whose ends are changed: told the ends it had before the change
 * (an end not told stays as it is). Undo puts those ends back and keeps the newer ones, which redo
 * restores.
 */
public class EndpointRecorder extends ModelUndoBase {

    private final Connector connector;
    private DiagramNode oldSource;
    private DiagramNode oldDestination;
    private boolean sourceSet;
    private boolean destinationSet;

    public EndpointRecorder(Connector connector) {
        this.connector = connector;
    }

    public void setOldSource(DiagramNode source) {
        oldSource = source;
        sourceSet = true;
    }

    public void setOldDestination(DiagramNode destination) {
        oldDestination = destination;
        destinationSet = true;
    }

    public void apply() {
        if (sourceSet) {
            DiagramNode current = connector.getSource();
            connector.reconnectSource(oldSource, false, connector);
            oldSource = current;
        }
        if (destinationSet) {
            DiagramNode current = connector.getDestination();
            connector.reconnectDestination(oldDestination, false, connector);
            oldDestination = current;
        }
    }

    public void clear() {
    }

    public Object getValue() {
        return connector;
    }

    public String getDisplayName() {
        return "Change From To";
    }
}
