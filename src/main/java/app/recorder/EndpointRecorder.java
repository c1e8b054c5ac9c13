package app.recorder;

import java.util.HashSet;

import app.diagram.Connector;
import app.undo4.UndoManager2;
import app.undo4.UndoableItem;
import app.view.DiagramNode;

/**
 * The undo record of a connector whose ends are changed: told the ends it had before the change
 * (an end not told stays as it is). Undo puts those ends back and keeps the newer ones, which redo
 * restores.
 */
public class EndpointRecorder implements UndoableItem {

    private final Connector connector;
    private DiagramNode oldSource;
    private DiagramNode oldDestination;
    private boolean sourceSet;
    private boolean destinationSet;
    private UndoManager2 parent;
    private boolean enabled = true;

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

    public void undo() {
        swap();
    }

    public void redo() {
        swap();
    }

    private void swap() {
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

    public void collectLabels(HashSet<String> labels) {
    }

    public void markActive() {
    }

    public void markInactive() {
    }

    public void setValue(Object value) {
    }

    public Object getValue() {
        return connector;
    }

    public void clearKey() {
    }

    public void setParent(UndoManager2 parent) {
        this.parent = parent;
    }

    public UndoManager2 getParent() {
        return parent;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getDisplayName() {
        return "Change From To";
    }
}
