package app.restore;

import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.undo.ModelUndoBase;

/**
 * The undo record of a connector detached from what it ends at, made before it is detached: it
 * keeps that end. Undo and redo swap the kept end with the current one.
 */
public class ConnectorRestore extends ModelUndoBase {

    private final Connector connector;
    private ConnectorTarget target;

    /** The record of the connector; whether it starts marked active is not kept, as nothing reads it. */
    public ConnectorRestore(Connector connector, boolean active) {
        this.connector = connector;
        this.target = connector.getConnectorTarget();
    }

    public void apply() {
        ConnectorTarget current = connector.getConnectorTarget();
        connector.setConnectorTarget(target);
        target = current;
    }

    public void clear() {
    }

    public Object getValue() {
        return connector;
    }

    public String getDisplayName() {
        return "Reconnect";
    }
}
