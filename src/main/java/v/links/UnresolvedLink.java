package v.links;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRelationship;
import app.xml.XmlElement;

/**
 * A link of an imported diagram that could not be drawn: one of its ends, or both, was not found
 * among the diagram's elements. It keeps the connector, the ends that were found (null for the
 * others), its model relationship, the diagram and the XMI view it was read from.
 */
public class UnresolvedLink {

    private final Connector connector;
    private final DiagramElement source;
    private final DiagramElement target;
    private final ModelRelationship relationship;
    private final Diagram2 diagram;
    private final XmlElement view;

    public UnresolvedLink(Connector connector, DiagramElement source, DiagramElement target,
            ModelRelationship relationship, Diagram2 diagram, XmlElement view) {
        this.connector = connector;
        this.source = source;
        this.target = target;
        this.relationship = relationship;
        this.diagram = diagram;
        this.view = view;
    }
}
