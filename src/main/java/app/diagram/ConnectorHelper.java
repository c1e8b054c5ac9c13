package app.diagram;

import java.awt.Component;

import app.model.ModelElement3;
import app.model.Relationship2;
import app.query.ModelQuery;
import app.recorder.EndpointRecorder;
import app.undo4.UndoManager2;
import app.view.DiagramNode;

/**
 * Reverses a connector: its source becomes its destination and the other way round, and so do
 * the ends of its relationship.
 */
public class ConnectorHelper {

    /** A connector whose model element has more views than it can't be reversed alone. */
    public static boolean canReverse(Connector connector) {
        ModelElement3 model = connector.getModel();
        return model == null || ModelQuery.getViewCount(model) < 2;
    }

    /** Swaps the connector's ends, recorded for undo where an undo manager is recording. */
    public static void reverse(Component parent, Connector connector) {
        DiagramNode source = connector.getSource();
        DiagramNode destination = connector.getDestination();
        EndpointRecorder recorder = new EndpointRecorder(connector);
        recorder.setOldSource(source);
        recorder.setOldDestination(destination);
        UndoManager2 manager = UndoManager2.getCurrent();
        if (manager != null && manager.isEnabled() && !manager.isRunning()) {
            manager.remember(recorder);
        }
        connector.reconnectSource(destination, false, connector);
        connector.reconnectDestination(source, false, connector);
        ModelElement3 model = connector.getModel();
        if (model instanceof Relationship2) {
            Relationship2 relationship = (Relationship2) model;
            app.model.Classifier from = relationship.getFromModelElement();
            relationship.setFromModelElement(relationship.getToModelElement());
            relationship.setToModelElement(from);
        }
    }
}
