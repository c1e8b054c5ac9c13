package app.restore;

import java.util.HashSet;

import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.undo4.UndoManager2;
import app.undo4.UndoableItem;

/**
 * The undo record of a connector detached from what it ends at, made before it is detached: it
 * keeps that end. Undo and redo swap the kept end with the current one.
 */
public class ConnectorRestore implements UndoableItem {

    private final Connector connector;
    private ConnectorTarget target;
    private UndoManager2 parent;
    private boolean enabled = true;
    private boolean active;

    /** The record of the connector; active tells whether it starts marked active. */
    public ConnectorRestore(Connector connector, boolean active) {
        this.connector = connector;
        this.target = connector.getConnectorTarget();
        this.active = active;
    }

    public void undo() {
        swap();
    }

    public void redo() {
        swap();
    }

    private void swap() {
        ConnectorTarget current = connector.getConnectorTarget();
        connector.setConnectorTarget(target);
        target = current;
    }

    public void collectLabels(HashSet<String> labels) {
    }

    public void markActive() {
        active = true;
    }

    public void markInactive() {
        active = false;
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
        return "Reconnect";
    }
}
