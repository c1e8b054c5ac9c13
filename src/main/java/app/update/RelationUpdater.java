package app.update;

import java.util.ArrayList;
import java.util.List;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.Classifier;
import app.model.Relationship2;
import app.view.DiagramNode;

/**
 * Draws on the diagram the relationships (but dependencies) that lead from the bound element to another shown there.
 */
public class RelationUpdater {

    private final UpdateContext context;
    /** Whether this updater draws the dependencies (DependencyUpdater) or the other relationships. */
    private final boolean dependencies;
    private final List<Relationship2> missing = new ArrayList<Relationship2>();
    private Diagram2 doc;

    RelationUpdater(UpdateContext context, boolean dependencies) {
        this.context = context;
        this.dependencies = dependencies;
    }

    public static RelationUpdater of(UpdateContext context) {
        return new RelationUpdater(context, false);
    }

    /** Finds the relationships from the bound element whose two ends are shown and that have no connector. */
    public void apply(Object node, Diagram2 doc) {
        this.doc = doc;
        missing.clear();
        if (!(context.getModel() instanceof Classifier)) {
            return;
        }
        Classifier classifier = (Classifier) context.getModel();
        for (int i = 0, n = classifier.fromRelationshipCount(); i < n; i++) {
            Relationship2 relationship = classifier.getFromRelationshipAt(i);
            if ("Dependency".equals(relationship.getModelType()) == dependencies && doc.findDiagramElement(relationship) == null
                    && doc.findDiagramElement(relationship.getFromModelElement()) instanceof DiagramNode
                    && doc.findDiagramElement(relationship.getToModelElement()) instanceof DiagramNode) {
                missing.add(relationship);
            }
        }
    }

    /** Draws a connector of each relationship found, between the shapes of its ends; the transaction (null for none) is not read. */
    public void commit(Object transaction) {
        for (Relationship2 relationship : missing) {
            DiagramElement element = doc.createConnector(relationship.getModelType(), false);
            if (element instanceof Connector) {
                Connector connector = (Connector) element;
                connector.setFrom((DiagramNode) doc.findDiagramElement(relationship.getFromModelElement()));
                connector.setTo((DiagramNode) doc.findDiagramElement(relationship.getToModelElement()));
            }
            element.setModel(relationship);
        }
        missing.clear();
    }
}
