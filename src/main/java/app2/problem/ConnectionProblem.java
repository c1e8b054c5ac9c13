package app2.problem;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.report.ImportError;
import app.report.LogMessage;

/**
 * A connector an importer could not join: its source or target shape is missing from the view.
 * A warning about the connector's model element (its relationship), naming the ends that were
 * found; its details name the source (repository, project or file) and the XML node it came from.
 */
public class ConnectionProblem extends LogMessage {

    public ConnectionProblem(DiagramElement connection, DiagramElement source, DiagramElement target,
            ModelElement3 linkedElement, Object owner, Object node) {
        super(2, text(connection, source, target, linkedElement), linkedElement != null ? linkedElement : connection);
        setDetails("Source: " + owner + "\nNode: " + node);
    }

    private static String text(DiagramElement connection, DiagramElement source, DiagramElement target,
            ModelElement3 linkedElement) {
        String name = linkedElement != null ? ImportError.describe(linkedElement) : "Connector " + connection.getId();
        if (source == null && target == null) {
            return name + " has neither its source nor its target in the view.";
        }
        return name + (source == null ? " has no source" : " has no target") + " in the view.";
    }
}
