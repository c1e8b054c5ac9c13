package uml.diagram.profiles;

import app.diagram.swimlane2.ElementRegistry;
import app.diagram.swimlane2.SwimlaneSyncHandler;
import app.diagram.swimlane2.XmiDiagramImporter;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.xmi2.ElementFactory;
import app.xml.XmlElement;

/**
 * Makes the readers of diagrams written as graph interchange: a UML:Diagram is read by an
 * XmiDiagramImporter, its UML:GraphNode and UML:GraphEdge elements by node readers that share one
 * registry of the graph connectors read so far.
 */
public class GraphBaseFactory implements ElementFactory {
    private final ElementRegistry graphStyles = new ElementRegistry();

    public GraphBaseFactory() {
    }

    /** The registry that the node readers of this factory share. */
    public ElementRegistry getGraphStyles() {
        return graphStyles;
    }

    /** The reader of a diagram; legacyLayout also makes activations and aligns a sequence. */
    public DiagramImporter createNode(XmlElement element, boolean legacyLayout) {
        return new XmiDiagramImporter(legacyLayout);
    }

    public DiagramImporter createDiagram(XmlElement element) {
        if ("UML:Diagram".equals(element.getName())) {
            return createNode(element, false);
        }
        return null;
    }

    public DiagramElementBuilder createDiagramElement(XmlElement element) {
        String name = element.getName();
        if ("UML:GraphNode".equals(name) || "UML:GraphEdge".equals(name)) {
            return new SwimlaneSyncHandler(graphStyles, false);
        }
        return null;
    }
}
