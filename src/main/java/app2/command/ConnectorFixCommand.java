package app2.command;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.report.ImportError;
import app.view.DiagramNode;
import app.xml.XmlElement;

/**
 * Connects a connector whose ends an import could not find while reading it, once the whole diagram
 * is in: a missing end is looked up again as the shape of the relationship's end element. A
 * connector still missing an end is taken off its diagram and reported.
 */
public class ConnectorFixCommand implements ContextCallback {

    private final Connector connector;
    private DiagramElement from;
    private DiagramElement to;
    private final ModelRelationship relationship;
    private final ModelRepository2 model;
    private final XmlElement node;

    public ConnectorFixCommand(Connector connector, DiagramElement from, DiagramElement to,
            ModelRelationship relationship, ModelRepository2 model, XmlElement node) {
        this.connector = connector;
        this.from = from;
        this.to = to;
        this.relationship = relationship;
        this.model = model;
        this.node = node;
    }

    public void handle(DiagramContext context) {
        if (connector.getDiagram() == null) {
            return;
        }
        DiagramElement[] elements = connector.getDiagram().getDiagramElements();
        if (from == null && relationship != null) {
            from = DiagramElementBuilder.findElementByModel(elements, (ModelElement3) relationship.getFromModelElement());
        }
        if (to == null && relationship != null) {
            to = DiagramElementBuilder.findElementByModel(elements, (ModelElement3) relationship.getToModelElement());
        }
        if (from != null && to != null) {
            if (from instanceof DiagramNode) connector.setFromNode((DiagramNode) from, false);
            else connector.setFromConnector((Connector) from);
            if (to instanceof DiagramNode) connector.setToNode((DiagramNode) to, false);
            else connector.setToConnector((Connector) to);
        } else {
            connector.getDiagram().removeConnector(connector);
            context.addError(new ImportError(connector, model, 2, " has a missing end and is not shown.", node));
        }
    }
}
